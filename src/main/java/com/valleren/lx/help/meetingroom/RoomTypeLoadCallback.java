/*
 * Handles the answer to the room types request: it parses on the worker thread and passes the
 * result to the type list's handler.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

/**
 * Reads the room types for the type list.
 */
final class RoomTypeLoadCallback implements RequestListener {
	final CreateNewRoomTypeListAct activity;

	RoomTypeLoadCallback(CreateNewRoomTypeListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		ArrayList<AppEntry> types = AppEntry.parseList(result);
		// A null parse counts as a failure and sends message 0, as a network error does; an empty
		// list still goes as message 1.
		if (types == null) {
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.obtainMessage(1, types).sendToTarget();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(0);
	}
}
