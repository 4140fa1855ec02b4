/*
 * Item click handler for the user's room list that turns the list position into a room and opens
 * it.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;
import android.widget.AdapterView;

/**
 * One of the user's rooms is entered.
 */
final class RoomListItemListener implements AdapterView.OnItemClickListener {
	final MyMeetingRoomAct activity;

	RoomListItemListener(MyMeetingRoomAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows count in position, so with one header, position 1 is room 0; indexes out of
		// range and rooms without a positive id are ignored.
		int index = position - activity.listView.getHeaderViewsCount();
		if (index >= 0 && index < activity.roomList.size() && activity.roomList.get(index).getRoomId() > 0) {
			MeetingRoomJoiner.open(activity, activity.roomList.get(index).getRoomId());
		}
	}
}
