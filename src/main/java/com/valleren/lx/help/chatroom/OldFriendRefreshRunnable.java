package com.valleren.lx.help.chatroom;

class OldFriendRefreshRunnable implements Runnable {
	final ChatRoomOldFriendListAct activity;

	OldFriendRefreshRunnable(ChatRoomOldFriendListAct a) {
		this.activity = a;
	}

	/**
	 * Restores the saved area and its text before loading the area's rooms again.
	 */
	public void run() {
		activity.restoreArea();
		activity.updateAreaText(false);
		activity.loadAreaRooms();
	}

}
