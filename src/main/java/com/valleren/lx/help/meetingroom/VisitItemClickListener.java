/*
 * Each row keeps its index into recentRooms. A click reads the room at that index at click time
 * and opens it by id through MeetingRoomJoiner.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * A room visited lately is entered again.
 */
final class VisitItemClickListener implements View.OnClickListener {
	final RoomListAct activity;
	final int index;

	VisitItemClickListener(RoomListAct activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		MeetingRoomJoiner.open(activity, activity.recentRooms.get(index).getRoomId());
	}
}
