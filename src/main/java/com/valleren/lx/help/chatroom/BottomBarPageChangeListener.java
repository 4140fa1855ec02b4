/*
 * Keeps the bottom bar's current page index in step with the pager and refreshes its indicator
 * dots on each page selection. Scroll progress and scroll state changes are ignored.
 */
package com.valleren.lx.help.chatroom;

import android.support.v4.view.ViewPager;

class BottomBarPageChangeListener implements ViewPager.OnPageChangeListener {
	final ChatRoomBottomIMBar bar;

	BottomBarPageChangeListener(ChatRoomBottomIMBar bar) {
		this.bar = bar;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int page) {
		this.bar.currentPage = page;
		this.bar.updateDots(page);
	}
}
