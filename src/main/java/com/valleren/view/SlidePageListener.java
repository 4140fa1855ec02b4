/*
 * Passes the position of each newly selected page to HonSlideView.setSelect; scroll and state
 * changes keep SimpleOnPageChangeListener's empty defaults.
 */
package com.valleren.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps HonSlideView's tabs and cursor on the page that the pager was swiped to.
 */
class SlidePageListener extends ViewPager.SimpleOnPageChangeListener {
	final HonSlideView slideView;

	SlidePageListener(HonSlideView slideView) {
		this.slideView = slideView;
	}

	@Override
	public void onPageSelected(int position) {
		slideView.setSelect(position);
	}
}
