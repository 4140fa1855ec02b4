/*
 * Runnable that lets a location fix start loadNearbyRooms; the Location itself is not passed on.
 */
package com.valleren.lx.help.chatroom;

/**
 * With a location at hand, loads the rooms nearby.
 */
class LocateRunnable implements Runnable {
	final ChatRoomMainListAct activity;

	LocateRunnable(ChatRoomMainListAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadNearbyRooms();
	}
}
