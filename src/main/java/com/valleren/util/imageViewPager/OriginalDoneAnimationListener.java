/*
 * Animation listener that updates the page and the button once the done animation ends.
 */
package com.valleren.util.imageViewPager;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of the "已完成" fade: the original is shown, so its button goes away for that page.
 */
class OriginalDoneAnimationListener implements Animation.AnimationListener {
	final ImagePagerActivity activity;
	final PageState item;

	OriginalDoneAnimationListener(ImagePagerActivity activity, PageState item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// With showOriginal false, ImageOnPageChangeListener keeps the button hidden when the user
		// returns to this page.
		item.showOriginal = false;
		activity.originalButton.setVisibility(View.GONE);
		// Re-enabled so the button works for the next page that shows it.
		activity.originalButton.setEnabled(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
