/*
 * Page listener for FacePagerLayout that stores the selected page minus one as currentPage and
 * updates the indicators for it.
 */
package com.valleren.view;

import android.support.v4.view.ViewPager;

import com.valleren.lx.help.R;

class FacePageChangeListener implements ViewPager.OnPageChangeListener {
	final FacePagerLayout pagerLayout;

	FacePageChangeListener(FacePagerLayout facePagerLayout) {
		this.pagerLayout = facePagerLayout;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		pagerLayout.currentPage = position - 1;
		pagerLayout.updateIndicator(position);

		// Page 0 and the last indicator index send the pager back to their inner neighbour and
		// mark that indicator; e.g. with five indicators, page 4 moves to page 3 and page 0 moves
		// to page 1.
		if (position == pagerLayout.indicators.size() - 1 || position == 0) {
			if (position == 0) {
				pagerLayout.viewPager.setCurrentItem(position + 1);
				pagerLayout.indicators.get(1).setBackgroundResource(R.drawable.d2);
			} else {
				pagerLayout.viewPager.setCurrentItem(position - 1);
				pagerLayout.indicators.get(position - 1).setBackgroundResource(R.drawable.d2);
			}

		}
	}
}
