package com.valleren.lx.help.chatroom;

class OldFriendRefreshRunnable implements Runnable {
	final ChatRoomOldFriendListAct activity;

	OldFriendRefreshRunnable(ChatRoomOldFriendListAct a) {
		this.activity = a;
	}

	/**
	 * Restores the saved area and its text before locating again.
	 */
	public void run() {
		activity.restoreArea();
		activity.updateAreaText(false);
		activity.initLocation();
	}

}
