/*
 * Posted when resumeChatRoom returns a code; it calls enterRoom again with the original
 * JoinRoomRunnable's startIndex, endIndex and force.
 */
package com.valleren.lx.help.chatroom;

class JoinSuccessRefreshRunnable implements Runnable {
	final JoinRoomResultCallback parent;

	JoinSuccessRefreshRunnable(JoinRoomResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.activity.enterRoom(parent.parent.startIndex,
				parent.parent.endIndex, parent.parent.force);
	}
}
