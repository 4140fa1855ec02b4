/*
 * Clicking the bound view sets the PlotSelectPlace's search field to an empty string.
 */
package com.valleren.lx.happyplot;

import android.view.View;

/**
 * Empties the keyword field.
 */
class ClearClickListener implements View.OnClickListener {
	final PlotSelectPlace places;

	ClearClickListener(PlotSelectPlace places) {
		this.places = places;
	}

	@Override
	public void onClick(View v) {
		places.searchEditText.setText("");
	}
}
