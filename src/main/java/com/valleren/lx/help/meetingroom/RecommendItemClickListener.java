/*
 * Opens the tapped recommended room through MeetingRoomJoiner. Positions are shifted back by the
 * list's header count, and an index outside recommendRooms, such as a tapped header, is ignored.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;
import android.widget.AdapterView;

/**
 * A recommended room is entered.
 */
final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	final RoomListAct activity;

	RecommendItemClickListener(RoomListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - activity.recommendList.getHeaderViewsCount();
		if (index >= 0 && index < activity.recommendRooms.size()) {
			MeetingRoomJoiner.open(activity, activity.recommendRooms.get(index).getRoomId());
		}
	}
}
