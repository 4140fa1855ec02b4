/*
 * Static-only holder: clear leaves the room through MeetingRoomManager, and the private
 * constructor keeps instances from being made.
 */
package com.valleren.lx.help.meetingroom;

/**
 * The user's session in a meeting room, as opposed to the screen that shows it.
 */
public class RoomSession {
	private RoomSession() {
	}

	/** The user has left the room: the room is no longer theirs and its voice stops. */
	public static void clear() {
		MeetingRoomManager.getInstance().leaveRoom();
	}
}
