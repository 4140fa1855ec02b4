/*
 * Watches the welcome ViewPager: during scrolls parent views may not take the touch, and each
 * selection updates the page indicators or, past the last image, opens LoginDlg and closes the
 * welcome screen.
 */
package com.valleren.login;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.valleren.lx.help.R;

/** 引导界面页面切换监听。 */
class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
	final FirstWelcome welcome;
	
	WelcomePageChangeListener(FirstWelcome act) {
		welcome = act;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int page, float offset, int posOffset) {
		welcome.pager.getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public void onPageSelected(int currentPage) {
		// 处理选中了中间的页碼
		if (currentPage < welcome.welcomeImgs.length) {
			for (int i = 0; i < welcome.welcomeImgs.length; i++) {
				welcome.pageIndicators[currentPage].setImageResource(R.drawable.page_indicator_focused);
				if (currentPage != i) {
					welcome.pageIndicators[i].setImageResource(R.drawable.page_indicator);
				}
			}
		}

		if (currentPage == welcome.welcomeImgs.length) {
			Intent intent = new Intent(welcome.context, LoginDlg.class);
			welcome.startActivity(intent);
			welcome.finish();
		}
	}
}
