/*
 * Handles the top bar of the user's rooms screen: the first button closes it, the second does
 * nothing, and the third opens room creation and waits for its result.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Intent;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The user's rooms: back, and the add button creates a room of this type.
 */
final class MyRoomsTopBarListener implements ThreeButtonListener {
	final MyMeetingRoomAct activity;

	MyRoomsTopBarListener(MyMeetingRoomAct activity) {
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
		Intent intent = new Intent(activity, CustomImCreateAct.class);
		// The app type is passed only when it is positive; otherwise the creation screen gets no
		// current_apptype extra.
		if (activity.appType > 0) {
			intent.putExtra("current_apptype", activity.appType);
		}
		// Request code 11 marks the creation result on return.
		activity.startActivityForResult(intent, 11);
	}
}
