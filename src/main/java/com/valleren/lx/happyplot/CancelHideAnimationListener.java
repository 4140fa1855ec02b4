/*
 * Listens to the cancel button's slide-out animation and acts only at its end.
 */
package com.valleren.lx.happyplot;

import android.view.View;
import android.view.animation.Animation;

/**
 * Once it has slid away, the search bar's cancel button is gone.
 */
class CancelHideAnimationListener implements Animation.AnimationListener {
	final PlotSelectPlace places;

	CancelHideAnimationListener(PlotSelectPlace places) {
		this.places = places;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Setting GONE at the end rather than the start keeps the slide visible while it runs,
		// after which the button stops taking space and touches.
		places.cancelButton.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
