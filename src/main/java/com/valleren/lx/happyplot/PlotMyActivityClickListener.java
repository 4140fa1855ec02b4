package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The load-more footer fetches the next page.
 */
class PlotMyActivityClickListener implements FeedLoadMoreCallback {
	
	
	final PlotMyActivityFragment fragment;
	
	PlotMyActivityClickListener(PlotMyActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadMore(View v) {
		fragment.loadMoreShouts(); 
	}
}
