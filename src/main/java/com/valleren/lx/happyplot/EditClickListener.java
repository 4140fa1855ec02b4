/*
 * Shows the soft keyboard for the place screen's search field on a tap, through that screen's own
 * input method manager.
 */
package com.valleren.lx.happyplot;

import android.view.View;

/**
 * A tap on the keyword field brings the keyboard up.
 */
class EditClickListener implements View.OnClickListener {
	final PlotSelectPlace places;

	EditClickListener(PlotSelectPlace places) {
		this.places = places;
	}

	@Override
	public void onClick(View v) {
		places.inputMethodManager.showSoftInput(places.searchEditText, 0);
	}
}
