package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * A row's enter button hands its room to the adapter's room listener.
 */
final class RoomEnterClickListener implements View.OnClickListener {
	final CustomImRoomAdapter adapter;
	final CustomImRoom room;

	RoomEnterClickListener(CustomImRoomAdapter adapter, CustomImRoom room) {
		this.adapter = adapter;
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		adapter.onEnter(room);
	}
}
