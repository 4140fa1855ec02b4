/*
 * Pulling down the member list reloads the whole list through the activity's requestMembers.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the members loads them again.
 */
final class MemberRefreshListener implements OnRefreshListener {
	final CustomImMemberListAct activity;

	MemberRefreshListener(CustomImMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Member loading has no paging state to reset, so the refresh is just a new request.
		activity.requestMembers();
	}
}
