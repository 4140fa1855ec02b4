/*
 * Handles the answer to a room type's list request. It parses the three lists on the worker thread
 * and passes them to the room list screen's handler as one message.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Reads the room lists of a room type (rooms visited lately, recommended ones and those with people
 * in them) for the room list screen.
 */
final class RoomListCallback implements RequestListener {
	final RoomListAct activity;

	RoomListCallback(RoomListAct activity) {
		this.activity = activity;
	}

	static final class Lists {
		ArrayList<CustomImRoom> recent;
		ArrayList<CustomImRoom> recommend;
		ArrayList<CustomImRoom> online;
	}

	@Override
	public void onComplete(String result) {
		JSONObject json = RoomApi.parse(result);
		// Message 0 tells the screen the load failed, here or in onError; message 1 carries the
		// Lists object.
		if (json.optInt("s") != 1) {
			activity.uiHandler.sendEmptyMessage(0);
			return;
		}
		Lists lists = new Lists();
		lists.recent = RoomApi.parseRooms(json, "recent");
		lists.recommend = RoomApi.parseRooms(json, "recommend");
		// The rooms with people in them are read from the data key.
		lists.online = RoomApi.parseRooms(json, "data");
		activity.uiHandler.obtainMessage(1, lists).sendToTarget();
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.uiHandler.sendEmptyMessage(0);
	}
}
