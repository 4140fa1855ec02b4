/*
 * Sends an enter request for the activity's room with both indexes 0, force true and the given
 * coordinates. LocationRequestCallback handles the reply, and callback goes along as the last
 * argument.
 */
package com.valleren.lx.help.chatroom;

class LocationRequestRunnable implements Runnable {

	final ChatRoomIMConverDetailsAct activity;
	final double latitude;
	final double longitude;
	final ResultCallback callback;

	LocationRequestRunnable(ChatRoomIMConverDetailsAct ref, double latitude,
			double longitude, ResultCallback callback) {
		this.activity = ref;
		this.latitude = latitude;
		this.longitude = longitude;
		this.callback = callback;
	}

	@Override
	public void run() {
		ChatRoomApi.enterChatRoom(activity.context, activity.accountId,
				activity.roomId, 0, 0, latitude, longitude, true,
				new LocationRequestCallback(LocationRequestRunnable.this), callback);
	}
}
