package com.valleren.view;

import android.animation.Animator;
import android.view.View;

/**
 * Shows the gift panel when its fade-in starts.
 */
class GiftShowAnimatorListener implements Animator.AnimatorListener {
	final SelectGiftView view;

	GiftShowAnimatorListener(SelectGiftView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
