/*
 * Opens the room behind a clicked row of the template room list.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;
import android.widget.AdapterView;

/**
 * A room of the template's list is entered.
 */
final class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
	final MeetingRoomClassifyListAct activity;

	ClassifyItemClickListener(MeetingRoomClassifyListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions include header rows, so with one header a click at position 3 maps to rooms
		// index 2; header clicks give a negative index and are ignored.
		int index = position - activity.listView.getHeaderViewsCount();
		if (index >= 0 && index < activity.rooms.size()) {
			MeetingRoomJoiner.open(activity, activity.rooms.get(index).getRoomId());
		}
	}
}
