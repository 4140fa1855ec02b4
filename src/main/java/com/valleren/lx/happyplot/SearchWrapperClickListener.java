/*
 * Opens the search bar on a tap only while searchActive is false, so repeated taps do not run
 * showSearchBar again.
 */
package com.valleren.lx.happyplot;

import android.view.View;

/**
 * A tap on the search bar opens it for a keyword.
 */
class SearchWrapperClickListener implements View.OnClickListener {
	final PlotSelectPlace places;

	SearchWrapperClickListener(PlotSelectPlace places) {
		this.places = places;
	}

	@Override
	public void onClick(View v) {
		if (!places.searchActive) {
			places.showSearchBar();
		}
	}
}
