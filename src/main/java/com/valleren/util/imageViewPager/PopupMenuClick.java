/*
 * Maps a popup menu choice to an action on the pager activity. It reads the activity's adapter,
 * current position and save routine at the moment of the click.
 */
package com.valleren.util.imageViewPager;

import com.valleren.view.ItemSelectListener;

/**
 * The pager's menu: 0 shows the original, 1 saves the image.
 */
class PopupMenuClick implements ItemSelectListener {
	final ImagePagerActivity activity;

	PopupMenuClick(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		if (index == 0) {
			// Runs the adapter's pending task for the page now shown. Any index other than 0 or 1
			// does nothing.
			activity.pagerAdapter.runPendingRunnable(activity.currentPosition);
		} else if (index == 1) {
			activity.saveCurrentImage();
		}
	}
}
