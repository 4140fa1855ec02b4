/*
 * Waits for the search bar's opening animation to end, then swaps the label for the keyword field.
 * Only the end callback acts, so the swap never happens while the bar is still opening.
 */
package com.valleren.lx.happyplot;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once the search bar has opened, its label gives way to the keyword field, which takes the
 * focus.
 */
class SearchExpandAnimationListener implements Animation.AnimationListener {
	final PlotSelectPlace places;

	SearchExpandAnimationListener(PlotSelectPlace places) {
		this.places = places;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		places.searchText.setVisibility(View.GONE);
		places.searchEditText.setVisibility(View.VISIBLE);
		// Focus is asked for only after the field is made visible, because a gone view cannot take
		// focus.
		places.searchEditText.requestFocus();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
