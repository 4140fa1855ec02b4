/*
 * When the member list's footer asks for more, this listener reloads the member list, but only if
 * the activity's canLoadMore allows it.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The footer of the members loads them again.
 */
final class MemberFooterClickListener implements FeedLoadMoreCallback {
	final CustomImMemberListAct activity;

	MemberFooterClickListener(CustomImMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View view) {
		// Without this check, every footer callback would send another full member request.
		if (activity.canLoadMore()) {
			activity.requestMembers();
		}
	}
}
