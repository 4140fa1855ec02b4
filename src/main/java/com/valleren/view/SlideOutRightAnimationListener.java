/*
 * Hides the box's cancelButton with GONE once its slide-out ends, so the button stays on screen
 * through the animation and gives up its space only afterwards.
 */
package com.valleren.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the cancel button has slid out to the right, it is hidden.
 */
class SlideOutRightAnimationListener implements Animation.AnimationListener {
	final SearchEditBox box;

	SlideOutRightAnimationListener(SearchEditBox box) {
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
		box.cancelButton.setVisibility(View.GONE);
	}
}
