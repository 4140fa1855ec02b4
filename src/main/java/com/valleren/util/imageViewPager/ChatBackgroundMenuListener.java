/*
 * Menu callback for the chat-background picker; only item 0 acts, and every other index is
 * ignored.
 */
package com.valleren.util.imageViewPager;

import com.valleren.view.ItemSelectListener;

/**
 * The chat-background menu: "设置为会话背景" closes the pager with RESULT_OK.
 */
class ChatBackgroundMenuListener implements ItemSelectListener {
	final ImagePagerActivity activity;

	ChatBackgroundMenuListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		if (index == 0) {
			// finishOk is defined on the activity; the result it sets is read by the screen that
			// opened the pager.
			activity.finishOk();
		}
	}
}
