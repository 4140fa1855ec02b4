/*
 * Page-change listener for the selection pager: it stores the position, updates the counter text
 * and refreshes the selection state.
 */
package com.valleren.util.imageViewPager;

import android.support.v4.view.ViewPager;

/**
 * Follows the page on screen: its number and whether it is selected.
 */
class ImImageOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ImImagePagerActivity activity;

	ImImageOnPageChangeListener(ImImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		// Positions start at 0, so the first of five images reads "1/5".
		activity.imageNumText.setText((position + 1) + "/" + activity.imageUrls.length);
		activity.updateSelectState(position);
	}
}
