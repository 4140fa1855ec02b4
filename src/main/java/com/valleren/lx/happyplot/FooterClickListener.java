package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The collect list's footer loads the next page.
 */
class FooterClickListener implements FeedLoadMoreCallback {
	final PlotMyCollectFrag fragment;

	FooterClickListener(PlotMyCollectFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(View view) {
		fragment.loadMoreShouts();
	}
}
