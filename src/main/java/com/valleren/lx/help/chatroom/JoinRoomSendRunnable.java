/*
 * Sends the enter request with the parent's indexes and coordinates. The force argument is true
 * when either force or skipCheck is set. JoinRoomSendCallback handles the reply.
 */
package com.valleren.lx.help.chatroom;

class JoinRoomSendRunnable implements Runnable {

	final JoinRoomRunnable parent;

	JoinRoomSendRunnable(JoinRoomRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		ChatRoomApi.enterChatRoom(parent.activity.context,
				parent.activity.accountId,
				parent.activity.roomId,
				parent.startIndex, parent.endIndex,
				parent.latitude, parent.longitude,
				parent.force || parent.skipCheck,
				new JoinRoomSendCallback(JoinRoomSendRunnable.this),
				parent.callback);
	}
}
