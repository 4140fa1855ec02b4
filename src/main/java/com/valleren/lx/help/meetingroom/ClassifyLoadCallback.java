/*
 * Handles a page of template rooms: it parses in onComplete and applies the result on the UI
 * thread, where the list, startId and adapter change together. The refresh indicator is cleared on
 * success, on failure and on error alike.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows a page of the template's rooms: from the head (or the first page) in place of the list,
 * else after it; the next page starts after the last room.
 */
final class ClassifyLoadCallback implements RequestListener {
	final MeetingRoomClassifyListAct activity;
	final boolean forHead;

	ClassifyLoadCallback(MeetingRoomClassifyListAct activity, boolean forHead) {
		this.activity = activity;
		this.forHead = forHead;
	}

	@Override
	public void onComplete(String result) {
		JSONObject json = RoomApi.parse(result);
		final boolean ok = json.optInt("s") == 1;
		// Rooms are parsed even when s is not 1; the UI step then discards them.
		final ArrayList<CustomImRoom> rooms = RoomApi.parseRooms(json, "data");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.listView.onRefreshComplete();
				if (!ok) {
					return;
				}
				// A head load or a startId of 0 replaces the list; ClassifyRefreshListener sets
				// startId to 0 and loads with forHead true, so a pull rebuilds it.
				if (forHead || activity.startId == 0) {
					activity.rooms.clear();
				}
				activity.rooms.addAll(rooms);
				if (!rooms.isEmpty()) {
					// startId becomes the id of the last room received, the cursor for the next
					// page; an empty page leaves it unchanged.
					activity.startId = rooms.get(rooms.size() - 1).getRoomId();
				}
				activity.adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.listView.onRefreshComplete();
			}
		});
	}
}
