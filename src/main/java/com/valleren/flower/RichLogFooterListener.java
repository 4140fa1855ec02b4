/*
 * Does nothing once hasMore is false, which RichLogHandler sets after a page of fewer than 20
 * records; load mode 1 requests older records.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The footer loads the next older records while more exist.
 */
class RichLogFooterListener implements FeedLoadMoreCallback {
	final RichValueLogAct activity;

	RichLogFooterListener(RichValueLogAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View footer) {
		if (activity.hasMore) {
			activity.loadRecords(1);
		}
	}
}
