/*
 * A pull-to-refresh reloads the online members with the activity's current gender filter and sort
 * order, the same call the load-more footer makes.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the online members loads them again.
 */
final class OnlineRefreshListener implements OnRefreshListener {
	final CustomImOnLineMemberListAct activity;

	OnlineRefreshListener(CustomImOnLineMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadMembers(activity.genderFilter, activity.sortOrder);
	}
}
