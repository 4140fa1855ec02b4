/*
 * Adapts a request to a plain Runnable: onResult, onError and onCode each just run onDone, so the
 * follow-up step runs whatever the outcome.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;

class RunnableResultCallback implements ResultCallback<Integer> {

	final ChatRoomIMConverDetailsAct activity;
	final Runnable onDone;

	RunnableResultCallback(ChatRoomIMConverDetailsAct activity, Runnable onDone) {
		this.activity = activity;
		this.onDone = onDone;
	}

	@Override
	public void onResult(Integer result) {
		onDone.run();
	}

	@Override
	public void onError(LXHTTPException e) {
		onDone.run();
	}

	@Override
	public void onCode(int code) {
		onDone.run();
	}
}
