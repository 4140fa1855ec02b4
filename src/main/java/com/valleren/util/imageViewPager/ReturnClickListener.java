/*
 * Click listener that closes the pager activity it holds by calling finish, and sets no result of
 * its own.
 */
package com.valleren.util.imageViewPager;

import android.view.View;

/**
 * Return button: closes the picture pager.
 */
class ReturnClickListener implements View.OnClickListener {
	final ImagePagerActivity activity;

	ReturnClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
