/*
 * When a city matches, stores its code as the search keyword and reloads the first page of
 * results.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.CityMatchListener;

/**
 * The code of a city the user picked: the community search runs again in that city.
 */
class PlotSelectCallback implements CityMatchListener {
	final PlotSearchAct activity;

	PlotSelectCallback(PlotSearchAct activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String code, boolean isLastAreas) {
		activity.keyword = code;
		activity.loadFirstPage();
	}

	/**
	 * A failed match leaves keyword and the shown results unchanged.
	 */
	@Override
	public void onFailed() {
	}
}
