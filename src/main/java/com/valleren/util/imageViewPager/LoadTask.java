package com.valleren.util.imageViewPager;

import android.view.View;

/**
 * Save button: saves the image on screen.
 */
class LoadTask implements View.OnClickListener {
	final ImagePagerActivity activity;

	LoadTask(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveCurrentImage();
	}
}
