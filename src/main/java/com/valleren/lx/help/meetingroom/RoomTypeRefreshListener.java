/*
 * Refresh handler for the type list that calls the screen's loadRoomTypes on every pull.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the room types loads them again.
 */
final class RoomTypeRefreshListener implements OnRefreshListener {
	final CreateNewRoomTypeListAct activity;

	RoomTypeRefreshListener(CreateNewRoomTypeListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadRoomTypes();
	}
}
