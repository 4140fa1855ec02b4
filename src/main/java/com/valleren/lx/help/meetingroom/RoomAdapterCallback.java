/*
 * Opens a tapped room through MeetingRoomJoiner; a room whose id is 0 or less is ignored.
 */
package com.valleren.lx.help.meetingroom;

/**
 * A room picked in the user's room list is opened.
 */
final class RoomAdapterCallback {
	final MyMeetingRoomAct activity;

	RoomAdapterCallback(MyMeetingRoomAct activity) {
		this.activity = activity;
	}

	void onRoomClick(CustomImRoom room) {
		if (room.getRoomId() > 0) {
			MeetingRoomJoiner.open(activity, room.getRoomId());
		}
	}
}
