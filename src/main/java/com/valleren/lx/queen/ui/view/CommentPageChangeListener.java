/*
 * Page listener for the comment bar's face pager. On each selection it records the page and
 * highlights it, and it moves the pager off the first and last positions. For example, with five
 * indicators, selecting 4 jumps to 3 and marks indicator 3.
 */
package com.valleren.lx.queen.ui.view;

import android.support.v4.view.ViewPager;

import com.valleren.lx.servant.DrawableRes;

class CommentPageChangeListener implements ViewPager.OnPageChangeListener {

	final CustomCommentBar commentBar;

	CommentPageChangeListener(CustomCommentBar commentBar) {
		this.commentBar = commentBar;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {

		// The stored page is one less than the pager index, so index 1 is stored as page 0.
		commentBar.currentPage = index - 1;

		commentBar.selectFacePage(index);

		if (index == commentBar.pageIndicators.size() - 1 || index == 0) {
			if (index == 0) {
				commentBar.pager.setCurrentItem(index + 1);
				commentBar.pageIndicators.get(1)
						.setBackgroundResource(DrawableRes.d2);
			} else {
				commentBar.pager.setCurrentItem(index - 1);
				commentBar.pageIndicators.get(index - 1)
						.setBackgroundResource(DrawableRes.d2);
			}
		}
	}
}
