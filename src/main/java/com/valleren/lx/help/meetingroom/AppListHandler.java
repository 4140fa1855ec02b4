/*
 * Main-thread handler for MeetingRoomMainAct. Message 1 carries the list AppListLoadCallback
 * parsed, which replaces the activity's apps before onDataReady is called; other message codes are
 * ignored.
 */
package com.valleren.lx.help.meetingroom;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

/**
 * Takes the loaded sub-applications onto the main thread and shows them.
 */
final class AppListHandler extends Handler {
	final MeetingRoomMainAct activity;

	AppListHandler(MeetingRoomMainAct activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// Clearing and then adding keeps the same list object, so anything holding
			// activity.apps sees the new entries.
			activity.apps.clear();
			activity.apps.addAll((ArrayList<AppEntry>) msg.obj);
			activity.onDataReady();
		}
	}
}
