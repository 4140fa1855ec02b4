/*
 * Search box handler with one constructor per screen; the target left unset stays null, and that
 * decides the branch.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.DealListener;

/**
 * The search box of a room list (finds rooms by name) or of a room's fans (keeps those whose name
 * holds the text).
 */
final class SearchDealListener implements DealListener {
	final RoomListAct roomList;
	final CustomNoteListAct notes;

	SearchDealListener(RoomListAct roomList) {
		this.roomList = roomList;
		this.notes = null;
	}

	SearchDealListener(CustomNoteListAct notes) {
		this.roomList = null;
		this.notes = notes;
	}

	@Override
	public void onSearch(String keyword) {
		if (roomList != null) {
			roomList.filterAdapter.filter(keyword);
			// The room list shows the filter panel while a search is on and hides it again on
			// cancel.
			roomList.filterLayout.setVisibility(View.VISIBLE);
		} else {
			notes.adapter.filter(keyword);
		}
	}

	@Override
	public void onSearchCancel() {
		if (roomList != null) {
			// Cancel filters with an empty key on either screen.
			roomList.filterAdapter.filter("");
			roomList.filterLayout.setVisibility(View.GONE);
		} else {
			notes.adapter.filter("");
		}
	}
}
