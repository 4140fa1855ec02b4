/*
 * Page-change listener for the viewing pager: it stores the current position and sets up the
 * original-image button for the new page.
 */
package com.valleren.util.imageViewPager;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Follows the page on screen, and shows its "查看原图" button when the page has an original.
 */
class ImageOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ImagePagerActivity activity;

	ImageOnPageChangeListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		// findItemById may return null for a page without state yet; the button is then hidden.
		PageState state = activity.findItemById(position);
		if (state != null && state.showOriginal) {
			activity.originalButton.setVisibility(View.VISIBLE);
			// The caption comes from the page's own state, so each page keeps its own button text.
			activity.originalButton.setText(state.caption);
		} else {
			activity.originalButton.setVisibility(View.GONE);
		}
	}
}
