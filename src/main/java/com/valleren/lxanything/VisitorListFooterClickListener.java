/*
 * Load-more handler for the visitor list's footer.
 */
package com.valleren.lxanything;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The visitor list's footer loads the next page.
 */
class VisitorListFooterClickListener implements FeedLoadMoreCallback {
	final VisitorListAct activity;

	VisitorListFooterClickListener(VisitorListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View view) {
		// page is raised before loadNextPage is called, and nothing here lowers it again.
		activity.page++;
		activity.loadNextPage();
	}
}
