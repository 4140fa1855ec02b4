/*
 * Handles the enter-request reply. Success posts 10010 to run the join steps in ChatRoomHandler.
 * An error posts the network-error message 10018 and finishes the activity directly. Any code goes
 * to dispatchServerFlag.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;

class JoinRoomSendCallback implements ResultCallback<Integer> {

	final JoinRoomSendRunnable parent;

	JoinRoomSendCallback(JoinRoomSendRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Integer result) {
		parent.parent.activity.uiHandler.sendEmptyMessage(10010);
	}

	@Override
	public void onError(LXHTTPException e) {
		parent.parent.activity.uiHandler.sendEmptyMessage(10018);
		parent.parent.activity.finish();
	}

	@Override
	public void onCode(int msgCode) {
		parent.parent.activity.dispatchServerFlag(msgCode);
	}
}
