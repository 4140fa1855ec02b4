package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.util.StorageUtil;

/**
 * Closes the search bar: the keyword and its clear mark go, and the keyboard.
 */
class CancelClickListener implements View.OnClickListener {
	final PlotSelectPlace places;
	final View clearButton;

	CancelClickListener(PlotSelectPlace places, View clearButton) {
		this.places = places;
		this.clearButton = clearButton;
	}

	@Override
	public void onClick(View v) {
		StorageUtil.hideKeyboard(places, places.searchEditText);
		clearButton.setVisibility(View.GONE);
		places.hideSearchBar();
	}
}
