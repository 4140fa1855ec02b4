/*
 * Forwards page selection on the home pager to HomeActivity, which decides whether to show the
 * score tip; the scroll callbacks are required by the interface and left empty.
 */
package com.valleren.lx.servant.ui;

import android.support.v4.view.ViewPager;

/**
 * 首页翻到第一页时看看要不要显示积分提示
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeActivity activity;

	PageChangeListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Only page 0 triggers the check, and it runs on every selection of that page, not just
		// the first.
		if (position == 0) {
			activity.checkScoreTips();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
