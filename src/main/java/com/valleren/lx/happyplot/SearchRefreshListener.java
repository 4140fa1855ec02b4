/*
 * Forwards the list's pull-to-refresh to PlotSearchAct.loadFirstPage, which starts the search
 * over; SearchHandler ends the refresh on a first page or on a failure.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling the found communities down searches again from the first page.
 */
class SearchRefreshListener implements OnRefreshListener {
	final PlotSearchAct activity;

	SearchRefreshListener(PlotSearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadFirstPage();
	}
}
