/*
 * Passes the list footer's load-more tap to the My Activity fragment's loadMoreShouts; the tapped
 * view is not used.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The load-more footer fetches the next page.
 */
class PlotMyActivityLoadMoreListener implements FeedLoadMoreCallback {
	
	
	final PlotMyActivityFragment fragment;
	
	PlotMyActivityLoadMoreListener(PlotMyActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadMore(View v) {
		fragment.loadMoreShouts(); 
	}
}
