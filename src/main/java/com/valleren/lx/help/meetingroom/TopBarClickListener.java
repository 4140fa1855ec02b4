/*
 * A three-button top bar listener for the room settings activity. Only the first button acts, by
 * finishing the activity. The second and third buttons are left empty, so tapping them does
 * nothing.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The room settings' top bar: back.
 */
final class TopBarClickListener implements ThreeButtonListener {
	final MeetingRoomSettingsAct activity;

	TopBarClickListener(MeetingRoomSettingsAct activity) {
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
