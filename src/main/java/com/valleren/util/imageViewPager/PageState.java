/*
 * Per-page record shared by the image pager's adapter and listeners. The adapter's listeners read
 * and write its flags, and showText guards against late results for pages that are no longer on
 * screen.
 */
package com.valleren.util.imageViewPager;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * What the picture pager knows about one page: its views, the stamp of its original-image
 * download, and the caption of the "查看原图" button while it is on screen.
 */
class PageState {
	final ImagePagerActivity activity;

	/**
	 * Compared with the activity's currentPosition to tell whether this page is on screen.
	 */
	int position;
	/** Identifies the page's download in DownloadProgressManager. */
	long startTime;
	boolean selected;
	int sourceFlag;
	int saveFlag;
	int useFlag;
	String caption;
	/**
	 * Read by ImageOnPageChangeListener to decide whether the original-image button is shown.
	 */
	boolean showOriginal;
	boolean isFromNet = true;
	PhotoView imageView;
	PhotoView imageViewNet;
	ImageView imageViewBlur;
	ImageViewAware imageViewNetAware;

	PageState(ImagePagerActivity activity) {
		this.activity = activity;
	}

	/** Shows text on the original-image button, if this page is the one on screen. */
	void showText(String text) {
		// Example: a failed load for page 2 while page 4 is shown leaves the button's text
		// unchanged.
		if (activity.originalButton != null && activity.currentPosition == position) {
			activity.originalButton.setText(text);
		}
	}
}
