/*
 * Item click on the name-search results: reads the room at the clicked position from the
 * activity's filter adapter and opens it by id through MeetingRoomJoiner.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;
import android.widget.AdapterView;

/**
 * A room found by its name is entered.
 */
final class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final RoomListAct activity;

	FilterItemClickListener(RoomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CustomImRoom room = (CustomImRoom) activity.filterAdapter.getItem(position);
		MeetingRoomJoiner.open(activity, room.getRoomId());
	}
}
