/*
 * Network listener for the old-friend screen that moves both outcomes onto the activity's handler.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class OldFriendNetCallback implements RequestListener {
	final ChatRoomOldFriendListAct activity;
	final boolean success;
	final Runnable onSuccess;

	OldFriendNetCallback(ChatRoomOldFriendListAct a, boolean success, Runnable t) {
		this.activity = a;
		this.success = success;
		this.onSuccess = t;
	}

	@Override
	public void onComplete(String response) {
		// Success posts the given runnable straight to the handler; the success flag is only read
		// on the error path, inside NetCallbackRunnable.
		this.activity.handler.post(onSuccess);
	}

	@Override
	public void onError(LXHTTPException e) {
		this.activity.handler.post(new NetCallbackRunnable(this));// 不阻塞本线程
	}
}
