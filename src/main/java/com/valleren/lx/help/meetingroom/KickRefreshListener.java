/*
 * A pull-refresh empties the members list before calling openKickDialog(0, 0), so the reloaded
 * page replaces the list instead of extending it; kickList is kept.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the kick list loads the members from the first page.
 */
final class KickRefreshListener implements OnRefreshListener {
	final MeetingRoomKickMemberAct activity;

	KickRefreshListener(MeetingRoomKickMemberAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.members.clear();
		activity.openKickDialog(0, 0);
	}
}
