/*
 * Click listener that delegates to the activity's saveCurrentImage, the same routine the popup
 * menu's index 1 calls.
 */
package com.valleren.util.imageViewPager;

import android.view.View;

/**
 * Save button: saves the image on screen.
 */
class SaveClickListener implements View.OnClickListener {
	final ImagePagerActivity activity;

	SaveClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveCurrentImage();
	}
}
