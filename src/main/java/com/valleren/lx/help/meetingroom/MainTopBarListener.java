/*
 * Only the first top-bar button acts, finishing the hall screen; the other two buttons are
 * accepted and ignored by this listener.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The meeting-room hall's top bar: its left button goes back.
 */
final class MainTopBarListener implements ThreeButtonListener {
	final MeetingRoomMainAct activity;

	MainTopBarListener(MeetingRoomMainAct activity) {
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
