/*
 * Top bar handler for the room settings screen: only the left button acts, closing the screen,
 * while the middle and right buttons do nothing.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The room management's top bar: back.
 */
final class SettingTopBarListener implements ThreeButtonListener {
	final CustomImSettingAct activity;

	SettingTopBarListener(CustomImSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View view) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
	}
}
