/*
 * Animation listener that sets the cover bar's ready flag to true when the animation starts and to
 * false when it ends. The flag stays true for the whole run, and repeats leave it unchanged.
 */
package com.valleren.view;

import android.view.animation.Animation;

/**
 * Hide fade of the cover bar: its buttons take no clicks (ready) while the bars fade out.
 */
class CoverBarAnimationListener implements Animation.AnimationListener {
	final ImageViewerCoverBar coverBar;

	CoverBarAnimationListener(ImageViewerCoverBar coverBar) {
		this.coverBar = coverBar;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		coverBar.ready = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		coverBar.ready = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
