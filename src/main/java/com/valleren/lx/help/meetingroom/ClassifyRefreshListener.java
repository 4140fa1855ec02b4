/*
 * Pull-to-refresh for the template room list. startId is reset to 0 before loadRooms(true), so
 * ClassifyLoadCallback replaces the list from the first page.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the template's room list loads it from the first page.
 */
final class ClassifyRefreshListener implements OnRefreshListener {
	final MeetingRoomClassifyListAct activity;

	ClassifyRefreshListener(MeetingRoomClassifyListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.startId = 0;
		activity.loadRooms(true);
	}
}
