/*
 * Pull-to-refresh callback for the member list; it only calls loadMembers, and the refresh ends
 * when onRefreshComplete is called after a successful load.
 */
package com.valleren.lxanything.custom;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the member list loads it again.
 */
class MemberRefreshListener implements OnRefreshListener {
	final ActCustomMemberList activity;

	MemberRefreshListener(ActCustomMemberList activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadMembers();
	}
}
