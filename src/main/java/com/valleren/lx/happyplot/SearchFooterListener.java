/*
 * Forwards the load-more footer of the found communities to PlotSearchAct.loadMorePlots, which
 * fetches the next page. The tapped view itself is not used.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The footer of the found communities loads the next page.
 */
class SearchFooterListener implements FeedLoadMoreCallback {
	final PlotSearchAct activity;

	SearchFooterListener(PlotSearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(View view) {
		activity.loadMorePlots();
	}
}
