package com.valleren.lx.happyplot;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the collect list down loads its first page again.
 */
class RefreshListener implements OnRefreshListener {
	final PlotMyCollectFrag fragment;

	RefreshListener(PlotMyCollectFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		fragment.loadShouts();
	}
}
