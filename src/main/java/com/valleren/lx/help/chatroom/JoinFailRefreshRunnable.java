/*
 * Calls enterRoom again with the startIndex, endIndex and force kept by the JoinRoomRunnable two
 * parent links up.
 */
package com.valleren.lx.help.chatroom;

class JoinFailRefreshRunnable implements Runnable {
	final JoinRoomResultCallback parent;

	JoinFailRefreshRunnable(JoinRoomResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.activity.enterRoom(parent.parent.startIndex,
				parent.parent.endIndex, parent.parent.force);
	}
}
