/*
 * Restarts the tab from its first page: resetting lastId to 0 makes DeedsHandler replace the
 * posts, and hasMore stays true until the answer arrives.
 */
package com.valleren.lxanything;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the "please help" tab loads its first page again.
 */
class DeedsRefreshListener implements OnRefreshListener {
	final PostTabFragment fragment;

	DeedsRefreshListener(PostTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.lastId = 0;
		fragment.hasMore = true;
		fragment.loadDeeds();
	}
}
