/*
 * Load-more hook for the template room list. It calls loadRooms with false, the non-head load, the
 * counterpart of ClassifyRefreshListener's true.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The footer of the template's room list loads the next page.
 */
final class ClassifyFooterListener implements FeedLoadMoreCallback {
	final MeetingRoomClassifyListAct activity;

	ClassifyFooterListener(MeetingRoomClassifyListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View view) {
		activity.loadRooms(false);
	}
}
