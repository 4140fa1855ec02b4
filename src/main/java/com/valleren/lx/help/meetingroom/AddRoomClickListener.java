/*
 * Reopens, on MyMeetingRoomAct, the room that MeetingRoomManager reports the user is in, by its
 * id. When the user is in no room, the click does nothing.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The logo of the room the user is in (left for a while) enters it again.
 */
final class AddRoomClickListener implements View.OnClickListener {
	final MyMeetingRoomAct activity;

	AddRoomClickListener(MyMeetingRoomAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MeetingRoomManager.getInstance().isInRoom()) {
			MeetingRoomJoiner.open(activity, MeetingRoomManager.getInstance().getRoomId());
		}
	}
}
