/*
 * Reply handler for resumeChatRoom. Success only sets showKick. An error or a returned code posts
 * a runnable that calls enterRoom again with the original arguments.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;

class JoinRoomResultCallback implements ResultCallback<Integer> {

	final JoinRoomRunnable parent;

	JoinRoomResultCallback(JoinRoomRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Integer code) {
		parent.activity.showKick = true;
	}

	@Override
	public void onError(LXHTTPException e) {
		parent.activity.uiHandler.post(new JoinFailRefreshRunnable(this));
	}

	@Override
	public void onCode(int msgCode) {
		parent.activity.uiHandler.post(new JoinSuccessRefreshRunnable(this));
	}
}
