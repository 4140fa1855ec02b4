/*
 * Makes the place list visible only when the slide-in animation has ended. The start and repeat
 * callbacks do nothing, so the list's visibility is left unchanged while it slides.
 */
package com.valleren.lx.happyplot;

import android.view.View;
import android.view.animation.Animation;

/**
 * The list of places has slid in: it shows.
 */
class SlideInAnimationListener implements Animation.AnimationListener {
	final PlotSelectPlace places;

	SlideInAnimationListener(PlotSelectPlace places) {
		this.places = places;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		places.listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
