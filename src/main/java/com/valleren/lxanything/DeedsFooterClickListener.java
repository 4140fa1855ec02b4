/*
 * Loads the next page of posts when the footer asks for more. isLoading is set before loadDeeds,
 * so a second request cannot start until DeedsHandler clears the flag.
 */
package com.valleren.lxanything;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The tab's footer loads the page after the last post shown, while there is one.
 */
class DeedsFooterClickListener implements FeedLoadMoreCallback {
	final PostTabFragment fragment;

	DeedsFooterClickListener(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(View view) {
		if (fragment.hasMore && !fragment.isLoading) {
			fragment.isLoading = true;
			fragment.loadDeeds();
		}
	}
}
