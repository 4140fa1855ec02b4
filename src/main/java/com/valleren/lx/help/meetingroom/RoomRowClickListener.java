/*
 * Row click handler that RoomListAdapter makes on each bind; it holds the row's room and passes it
 * to the callback when the row is clicked.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * A room row that takes its own clicks hands its room to the adapter's callback.
 */
final class RoomRowClickListener implements View.OnClickListener {
	final RoomAdapterCallback callback;
	final CustomImRoom room;

	RoomRowClickListener(RoomAdapterCallback callback, CustomImRoom room) {
		this.callback = callback;
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		callback.onRoomClick(room);
	}
}
