/*
 * Syncs a BottomCommentBar's face pager with its indicator dots: each selected page sets the
 * current face page and highlighted dot, and an end page bounces the pager one step inward.
 */
package com.valleren.view;

import android.support.v4.view.ViewPager;

import com.valleren.lx.help.R;

class CommentBarPageListener implements ViewPager.OnPageChangeListener {
	final BottomCommentBar bar;
	
	CommentBarPageListener(BottomCommentBar bar) {
		this.bar = bar;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// 更换背景
		bar.currentFacePage = position - 1;
		bar.setSelectedDot(position);
		
		// 保持页面滑的动态
		if (position == bar.dots.size() - 1 || position == 0) {
			if (position == 0) {
				bar.viewPager.setCurrentItem(position + 1);
				bar.dots.get(position + 1)
						.setBackgroundResource(R.drawable.d2);
			} else {
				bar.viewPager.setCurrentItem(position - 1);
				bar.dots.get(position - 1)
						.setBackgroundResource(R.drawable.d2);
			}
		}
	}
}
