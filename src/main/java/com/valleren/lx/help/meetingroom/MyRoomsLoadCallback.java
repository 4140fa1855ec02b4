/*
 * Parses a page of the user's rooms off the UI thread, then updates the list on the UI thread.
 * Each room's kind is copied from the matching entry in the raw data array. On the UI thread the
 * refresh is stopped first, and if the status was 1 the rooms are added, hidden rooms are removed,
 * and the adapter and unread counts are refreshed.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the user's rooms (each with its kind: "myClassType") and shows them, the first page in
 * place of the old list, later ones after it.
 */
final class MyRoomsLoadCallback implements RequestListener {
	final MyMeetingRoomAct activity;

	MyRoomsLoadCallback(MyMeetingRoomAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		JSONObject json = RoomApi.parse(result);
		// The rooms are parsed even when the status is not 1; they are only used when it is.
		final ArrayList<CustomImRoom> rooms = RoomApi.parseRooms(json, "data");
		JSONArray data = json.optJSONArray("data");
		// Relies on the rooms list and the data array having the same order, so room i takes entry
		// i's myClassType; the loop is skipped when there is no data array.
		for (int i = 0; data != null && i < rooms.size(); i++) {
			rooms.get(i).setMyClassType(data.optJSONObject(i).optInt("myClassType"));
		}
		final boolean ok = json.optInt("s") == 1;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs before the status check, so the refresh spinner stops on failure too.
				activity.listView.onRefreshComplete();
				if (!ok) {
					return;
				}
				if (activity.firstLoad) {
					activity.roomList.clear();
				}
				activity.firstLoad = true;
				activity.roomList.addAll(rooms);
				// Filters after adding, so hidden rooms are dropped from both the new page and the
				// rooms already shown.
				activity.removeHiddenRooms(activity.roomList);
				activity.roomAdapter.notifyDataSetChanged();
				activity.refreshUnread();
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
