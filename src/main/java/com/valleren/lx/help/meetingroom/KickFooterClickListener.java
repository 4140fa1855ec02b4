/*
 * Asks openKickDialog for more members, passing the number already listed and the activity's
 * limit; after a refresh empties the list that number restarts at 0.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The footer of the kick list loads the next page.
 */
final class KickFooterClickListener implements FeedLoadMoreCallback {
	final MeetingRoomKickMemberAct activity;

	KickFooterClickListener(MeetingRoomKickMemberAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View view) {
		activity.openKickDialog(activity.members.size(), activity.limit);
	}
}
