/*
 * Sets the search box to GONE once the slide-out ends, so the box stays drawn and keeps its space
 * while it slides.
 */
package com.valleren.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the bar has slid out upwards, it is hidden.
 */
class SlideOutAnimationListener implements Animation.AnimationListener {
	final SearchEditBox box;

	SlideOutAnimationListener(SearchEditBox box) {
		this.box = box;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		box.setVisibility(View.GONE);
	}
}
