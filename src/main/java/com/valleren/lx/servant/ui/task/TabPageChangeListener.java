/*
 * Keeps the sliding tab strip in step with ViewPager paging. It moves the indicator and scrolls
 * the tab layout while a page scrolls, snaps both on selection when the pager is idle, and
 * forwards every event to the layout's optional pageListener.
 */
package com.valleren.lx.servant.ui.task;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final SlidingTabLayout tabLayout;

	TabPageChangeListener(SlidingTabLayout tabLayout) {
		this.tabLayout = tabLayout;
	}

	private int scrollState;

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int tabStripChildCount = tabLayout.tabStrip.getChildCount();
		// Offsets outside the strip's children are ignored, so setScrollPosition never receives an
		// index onDraw cannot read.
		if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
			return;
		}

		tabLayout.tabStrip.setScrollPosition(position, positionOffset);

		View selectedTitle = tabLayout.tabStrip.getChildAt(position);
		// The layout scrolls by the fraction of the current tab already passed. For example,
		// offset 0.5 on a 120 px tab gives 60 px.
		int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
		tabLayout.scrollToTab(position, extraOffset);

		if (tabLayout.pageListener != null) {
			tabLayout.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;

		if (tabLayout.pageListener != null) {
			tabLayout.pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// While a drag or settle is in progress, onPageScrolled already moves the indicator. Only
		// an idle selection has to snap it here.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			tabLayout.tabStrip.setScrollPosition(position, 0f);
			tabLayout.scrollToTab(position, 0);
		}

		if (tabLayout.pageListener != null) {
			tabLayout.pageListener.onPageSelected(position);
		}
	}

}
