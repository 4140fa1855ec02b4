/*
 * Click listener for ImImagePagerActivity. When nothing is selected, it adds the current URL as
 * the only pick, then calls onSendClicked and finishes.
 */
package com.valleren.util.imageViewPager;

import android.view.View;

/**
 * Send/done button: returns the chosen pictures (the one on screen when none is chosen).
 */
class SendClickListener implements View.OnClickListener {
	final ImImagePagerActivity activity;

	SendClickListener(ImImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A null current URL leaves the list empty, so onSendClicked still runs, with no pictures.
		if (activity.selectedImages.isEmpty() && activity.getCurrentUrl() != null) {
			activity.selectedImages.add(activity.getCurrentUrl());
		}
		activity.onSendClicked();
		activity.finish();
	}
}
