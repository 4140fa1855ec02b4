/*
 * Switches the room list adapter between the nearby and recent room lists of the main list
 * activity.
 */
package com.valleren.lx.help.chatroom;

import android.widget.RadioGroup;

import com.valleren.view.OnRadioSelectedListener;

/**
 * Tab 0 shows the rooms nearby, the other tab the recently visited rooms, in the one list.
 */
class TabChangeListener implements OnRadioSelectedListener {
	final ChatRoomMainListAct activity;

	TabChangeListener(ChatRoomMainListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRadioSelected(RadioGroup group, int checkedId) {
		// Index 0 picks the nearby rooms; any other index, even -1, picks the recent rooms.
		boolean nearby = group.indexOfChild(group.findViewById(checkedId)) == 0;
		activity.chatRoomAdapter.setRooms(nearby ? activity.nearbyRooms : activity.recentRooms);
		// The redraw is requested right after the list is swapped.
		activity.chatRoomAdapter.notifyDataSetChanged();
	}
}
