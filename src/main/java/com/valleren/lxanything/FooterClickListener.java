/*
 * Load-more from the list footer: clearing isRefresh makes HelpHandler add the next page to
 * deedsList instead of replacing it.
 */
package com.valleren.lxanything;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The help list's footer loads the page after the last request shown.
 */
class FooterClickListener implements FeedLoadMoreCallback {
	final HelpList activity;

	FooterClickListener(HelpList activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View view) {
		activity.isRefresh = false;
		activity.requestDeeds();
	}
}
