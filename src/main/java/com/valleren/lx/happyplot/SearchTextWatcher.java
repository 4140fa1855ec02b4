package com.valleren.lx.happyplot;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Each keyword searches the places near the user; with none the places around the user show
 * again. The clear mark shows while there is a keyword.
 */
class SearchTextWatcher implements TextWatcher {
	final PlotSelectPlace places;
	final View clearButton;

	SearchTextWatcher(PlotSelectPlace places, View clearButton) {
		this.places = places;
		this.clearButton = clearButton;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String keyword = s.toString().trim();
		clearButton.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
		if (keyword.isEmpty()) {
			places.reverseGeocode();
		} else {
			places.searchPoi(keyword);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
