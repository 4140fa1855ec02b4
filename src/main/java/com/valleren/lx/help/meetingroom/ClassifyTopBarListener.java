/*
 * Top bar listener for MeetingRoomClassifyListAct in which only the first button acts, by
 * finishing the activity; the other two do nothing.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The template's room list: the left button goes back.
 */
final class ClassifyTopBarListener implements ThreeButtonListener {
	final MeetingRoomClassifyListAct activity;

	ClassifyTopBarListener(MeetingRoomClassifyListAct activity) {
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
