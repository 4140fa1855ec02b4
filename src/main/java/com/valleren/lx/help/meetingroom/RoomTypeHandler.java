/*
 * Main-thread handler for the type list's load results: message 1 replaces the list with the
 * loaded types, and any other message keeps the old ones.
 */
package com.valleren.lx.help.meetingroom;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Shows the room types once loaded (message 1), or the empty picture when there are none.
 */
final class RoomTypeHandler extends Handler {
	final CreateNewRoomTypeListAct activity;

	RoomTypeHandler(CreateNewRoomTypeListAct activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// The pull refresh ends whatever the outcome, and the empty state is judged on the list as
		// it stands after that.
		activity.listView.onRefreshComplete();
		if (msg.what == 1) {
			activity.appEntries.clear();
			activity.appEntries.addAll((ArrayList<AppEntry>) msg.obj);
			activity.adapter.notifyDataSetChanged();
		}
		if (activity.appEntries.isEmpty()) {
			activity.updateEmptyState(true);
		} else {
			activity.hideEmptyImage();
		}
	}
}
