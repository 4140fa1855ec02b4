/*
 * Reply handler for the location-based enter request, matching JoinRoomSendCallback. Success posts
 * 10010. An error posts 10018 and finishes the activity directly. Any code is passed to
 * dispatchServerFlag.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;

class LocationRequestCallback implements ResultCallback<Integer> {

	final LocationRequestRunnable parent;

	LocationRequestCallback(LocationRequestRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(Integer result) {
		parent.activity.uiHandler.sendEmptyMessage(10010);
	}

	@Override
	public void onError(LXHTTPException e) {
		parent.activity.uiHandler.sendEmptyMessage(10018);
		parent.activity.finish();
	}

	@Override
	public void onCode(int msgCode) {
		parent.activity.dispatchServerFlag(msgCode);
	}
}
