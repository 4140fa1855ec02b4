/*
 * Pages through shouts the fragment already holds by growing the adapter's itemCount by pageSize,
 * and asks the server for more only once every held shout is shown.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

class LoadMoreListener implements FeedLoadMoreCallback {

	final PlotActivityFragment fragment; 
	
	LoadMoreListener(final PlotActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(View v) {
		// Example with pageSize 10 and 45 shouts: a count of 30 grows to 40; at 40 the remaining 5
		// are shown by setting the count to 45; at 45 the count equals the size, so a server load
		// starts.
		if (fragment.adapter.getCount() + fragment.pageSize < fragment.shouts.size()) {
			fragment.adapter.itemCount = fragment.adapter.getCount()
					+ fragment.pageSize;

			fragment.adapter.setShoutList(fragment.shouts);
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.onLoadMoreComplete();
		} else {
			if (fragment.adapter.getCount() == fragment.shouts.size()) {
				fragment.loadMoreShouts();
			} else {
				fragment.adapter.itemCount = fragment.shouts.size();
				fragment.adapter.setShoutList(fragment.shouts);
				fragment.adapter.notifyDataSetChanged();
				fragment.listView.onLoadMoreComplete();
			}
		}
	}
}
