/*
 * Relays a page selection from the pager's callbacks to IndicatorViewPager.setCurrentItem. Scroll
 * progress and scroll state changes are ignored.
 */
package com.valleren.lx.isyou.widget;

import android.support.v4.view.ViewPager;

/**
 * Moves the selected dot of the pager's indicator row to the page that is shown.
 */
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
	final IndicatorViewPager pager;

	IndicatorPageChangeListener(IndicatorViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onPageSelected(int position) {
		// Passes on the position the pager reports as selected, unchanged.
		pager.setCurrentItem(position);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
