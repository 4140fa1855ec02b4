/*
 * hasMore is set by RichDetailsHandler from the size of the last page, so once a short page has
 * arrived the footer does nothing.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The footer loads the next older records while more exist.
 */
class RichDetailsFooterListener implements FeedLoadMoreCallback {
	final RichPersonDetailsAct activity;

	RichDetailsFooterListener(RichPersonDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View footer) {
		if (activity.hasMore) {
			activity.loadRecords(1);
		}
	}
}
