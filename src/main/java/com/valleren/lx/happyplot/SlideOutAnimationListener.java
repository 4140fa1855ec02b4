/*
 * Sets the place list to gone once the slide-out animation ends, so it stops taking space and
 * touches. Until then it stays as it was while it slides away.
 */
package com.valleren.lx.happyplot;

import android.view.View;
import android.view.animation.Animation;

/**
 * The list of places has slid out: it is gone.
 */
class SlideOutAnimationListener implements Animation.AnimationListener {
	final PlotSelectPlace places;

	SlideOutAnimationListener(PlotSelectPlace places) {
		this.places = places;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		places.listView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
