/*
 * Click listener for the pager's bottom bar. Its empty onClick marks the bar as clickable, so the
 * click stops at the bar.
 */
package com.valleren.util.imageViewPager;

import android.view.View;

/**
 * Takes the clicks on the bottom bar, so they do not reach the picture under it (where a tap
 * closes the pager).
 */
class BottomBarClickListener implements View.OnClickListener {
	final ImImagePagerActivity activity;

	BottomBarClickListener(ImImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
