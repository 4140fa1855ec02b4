package com.valleren.view;

import android.support.v4.view.ViewPager;

/**
 * Moves the focused dot under the gift pages to the page shown.
 */
class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
	final SelectGiftView view;

	GiftPageChangeListener(SelectGiftView view) {
		this.view = view;
	}

	@Override
	public void onPageSelected(int position) {
		if (view.imgvs == null) {
			return;
		}
		for (int i = 0; i < view.imgvs.length; i++) {
			view.imgvs[i].setBackgroundResource(i == position ? view.getPointFocusedImage()
					: view.getPointUnfocusedImage());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
