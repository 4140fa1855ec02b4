/*
 * Forwards the list's load-more callback to the fragment's onScrollLoad, ignoring the view.
 */
package com.valleren.lx.help.feed;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

class ShoutRefreshListener implements FeedLoadMoreCallback {
	final MShoutListFrag fragment;

	ShoutRefreshListener(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onLoadMore(View v) {
		fragment.onScrollLoad();
	}

}
