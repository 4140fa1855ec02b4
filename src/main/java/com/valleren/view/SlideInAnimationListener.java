/*
 * Makes the search box VISIBLE only when the slide-in ends; the start and repeat callbacks do
 * nothing, so during the slide the box keeps whatever visibility the caller set.
 */
package com.valleren.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the bar has slid in from above, it stays shown.
 */
class SlideInAnimationListener implements Animation.AnimationListener {
	final SearchEditBox box;

	SlideInAnimationListener(SearchEditBox box) {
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
		box.setVisibility(View.VISIBLE);
	}
}
