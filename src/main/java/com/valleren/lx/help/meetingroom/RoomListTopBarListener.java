/*
 * Top bar handler for a room type's list: the left button closes the screen, the middle does
 * nothing, and the right opens MyMeetingRoomAct with the screen's appType as current_apptype.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Intent;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * The room list's top bar: back, and the right button opens the user's own rooms of this type.
 */
final class RoomListTopBarListener implements ThreeButtonListener {
	final RoomListAct activity;

	RoomListTopBarListener(RoomListAct activity) {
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
		Intent intent = new Intent(activity, MyMeetingRoomAct.class);
		intent.putExtra("current_apptype", activity.appType);
		activity.startActivity(intent);
	}
}
