/*
 * Load-more handler for the user's rooms: it clears the activity's firstLoad flag before calling
 * loadRooms, so that load counts as a later page, not the first.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The footer of the user's rooms loads the next page.
 */
final class RoomListFooterListener implements FeedLoadMoreCallback {
	final MyMeetingRoomAct activity;

	RoomListFooterListener(MyMeetingRoomAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View view) {
		activity.firstLoad = false;
		activity.loadRooms();
	}
}
