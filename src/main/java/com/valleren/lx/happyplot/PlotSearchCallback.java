/*
 * Stores the matched city code in the search activity's keyword field without starting a search.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.CityMatchListener;

/**
 * The code of the city the user is in, which the community search sends with its next requests.
 */
class PlotSearchCallback implements CityMatchListener {
	final PlotSearchAct activity;

	PlotSearchCallback(PlotSearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String code, boolean isLastAreas) {
		activity.keyword = code;
	}

	@Override
	public void onFailed() {
		// A failed match clears keyword to null rather than keeping an earlier code.
		activity.keyword = null;
	}
}
