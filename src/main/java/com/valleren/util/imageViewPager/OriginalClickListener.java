/*
 * Click listener that passes the current page's position to the adapter, which decides whether to
 * start or cancel.
 */
package com.valleren.util.imageViewPager;

import android.view.View;

/**
 * "查看原图": starts, or cancels if running, the load of the current page's original.
 */
class OriginalClickListener implements View.OnClickListener {
	final ImagePagerActivity activity;

	OriginalClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// currentPosition is kept up to date by ImageOnPageChangeListener.
		activity.pagerAdapter.runPendingRunnable(activity.currentPosition);
	}
}
