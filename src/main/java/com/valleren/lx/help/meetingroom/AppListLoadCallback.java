/*
 * Parses the sub-application list in onComplete and posts it as message 1 to the activity's
 * handler, so only AppListHandler changes the shown list.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

/**
 * Reads the sub-applications of the meeting-room category and hands them to the hall.
 */
final class AppListLoadCallback implements RequestListener {
	final MeetingRoomMainAct activity;

	AppListLoadCallback(MeetingRoomMainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		ArrayList<AppEntry> apps = AppEntry.parseList(result);
		// A failed parse gives null and nothing is posted; network errors are dropped too, so the
		// list keeps its old contents either way.
		if (apps != null) {
			activity.handler.obtainMessage(1, apps).sendToTarget();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
	}
}
