/*
 * Load-more callback for the notification list's footer.
 */
package com.valleren.message;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * Loads the next page of notifications when the list's footer is clicked.
 */
class FooterClickListener implements FeedLoadMoreCallback {
	final NotificationListFrag fragment;

	FooterClickListener(NotificationListFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(View view) {
		// pageNum rises first, so FragmentHandler compares the loaded count against the new page
		// total.
		fragment.pageNum++;
		fragment.loadNotifications(fragment.pageNum);
	}
}
