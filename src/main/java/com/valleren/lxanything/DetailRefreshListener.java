/*
 * Pull-to-refresh listener for the post's details screen; each pull calls loadCommentList on the
 * activity.
 */
package com.valleren.lxanything;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the post's details loads the post and its comments again.
 */
class DetailRefreshListener implements OnRefreshListener {
	final HelpdetailAct activity;

	DetailRefreshListener(HelpdetailAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadCommentList();
	}
}
