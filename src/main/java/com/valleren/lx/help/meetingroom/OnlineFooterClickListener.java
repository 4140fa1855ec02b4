/*
 * Tapping the load-more footer reloads the whole online member list with the activity's current
 * gender filter and sort order, the same call that OnlineRefreshListener makes.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The footer of the online members loads them again.
 */
final class OnlineFooterClickListener implements FeedLoadMoreCallback {
	final CustomImOnLineMemberListAct activity;

	OnlineFooterClickListener(CustomImOnLineMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View view) {
		activity.loadMembers(activity.genderFilter, activity.sortOrder);
	}
}
