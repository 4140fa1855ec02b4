/*
 * Click handler that holds a context and a room, and on click opens that room by its id through
 * MeetingRoomJoiner, using the context it was built with.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.view.View;

/**
 * A row's enter button opens its room.
 */
final class RoomEnterClickListener implements View.OnClickListener {
	final Context context;
	final CustomImRoom room;

	RoomEnterClickListener(Context context, CustomImRoom room) {
		this.context = context;
		this.room = room;
	}

	@Override
	public void onClick(View v) {
		MeetingRoomJoiner.open(context, room.getRoomId());
	}
}
