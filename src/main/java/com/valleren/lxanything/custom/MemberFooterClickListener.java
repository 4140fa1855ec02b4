/*
 * Load-more callback for the member list footer; it calls loadMembers again and keeps no paging
 * state.
 */
package com.valleren.lxanything.custom;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The member list's footer loads the list again (it comes whole).
 */
class MemberFooterClickListener implements FeedLoadMoreCallback {
	final ActCustomMemberList activity;

	MemberFooterClickListener(ActCustomMemberList activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View view) {
		activity.loadMembers();
	}
}
