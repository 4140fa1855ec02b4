/*
 * Running it calls notifyRoomsChanged on the shared RoomStateNotifier and nothing else; the room
 * screen's own state is not touched.
 */
package com.valleren.lx.help.meetingroom;

/**
 * The room stays at hand (its indicator) after the user left its screen for a while: the room lists are told.
 */
final class LeaveRoomCallback implements Runnable {
	final CustomImConverDetailsAct activity;

	LeaveRoomCallback(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RoomStateNotifier.getInstance().notifyRoomsChanged();
	}
}
