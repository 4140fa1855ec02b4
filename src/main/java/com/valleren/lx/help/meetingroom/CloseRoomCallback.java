/*
 * Handles the leave-room request. On success RoomStateNotifier tells the room lists to refresh; on
 * error nothing happens, so the lists keep their old state.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * The user left the room: the room lists are told.
 */
final class CloseRoomCallback implements RequestListener {
	final CustomImConverDetailsAct activity;

	CloseRoomCallback(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		RoomStateNotifier.getInstance().notifyRoomsChanged();
	}

	@Override
	public void onError(LXHTTPException e) {
	}
}
