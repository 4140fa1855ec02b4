/*
 * Hides the keyboard on every touch of the place list. It returns false, so the touch still
 * reaches the list for scrolling and row taps.
 */
package com.valleren.lx.happyplot;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.util.StorageUtil;

/**
 * Touching the list of places puts the keyboard away.
 */
class SearchTouchListener implements View.OnTouchListener {
	final PlotSelectPlace places;

	SearchTouchListener(PlotSelectPlace places) {
		this.places = places;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		StorageUtil.hideKeyboard(places, places.searchEditText);
		return false;
	}
}
