/*
 * Keeps a RollingLayout cycling: when an animation ends, it posts a RollingRestartRunnable on
 * animationHost after the layout's interval, and that runnable advances to the next step.
 */
package com.valleren.view;

import android.view.View;
import android.view.animation.Animation;

class RollingAnimationListener implements Animation.AnimationListener {
	final RollingLayout layout;

	RollingAnimationListener(RollingLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Both views show as soon as the animation starts.
		this.layout.textOne.setVisibility(View.VISIBLE);
		this.layout.textTwo.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		this.layout.animationHost.postDelayed(new RollingRestartRunnable(this), this.layout.interval);
	}
}
