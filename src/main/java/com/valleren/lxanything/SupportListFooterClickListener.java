/*
 * Load-more handler for the support list's footer.
 */
package com.valleren.lxanything;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * A support list's footer loads the next page, unless one is on its way.
 */
class SupportListFooterClickListener implements FeedLoadMoreCallback {
	final SupportListAct activity;

	SupportListFooterClickListener(SupportListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View view) {
		// isLoading is set before the load starts and is cleared by the list's handler when any
		// answer arrives, so repeated footer triggers make only one request.
		if (!activity.isLoading) {
			activity.isLoading = true;
			activity.loadPersons();
		}
	}
}
