/*
 * Shows the quantity popup above the number selector, creating it on the first click and reusing
 * the same popup after that.
 */
package com.valleren.flower;

import android.view.View;

class GiftNumPopupClickListener implements View.OnClickListener {
	final SendGiftBottomBar bottomBar;

	GiftNumPopupClickListener(SendGiftBottomBar bar) {
		this.bottomBar = bar;
	}

	@Override
	public void onClick(View v) {
		// 弹出数量选择框
		if (bottomBar.bottomListener == null) {
			bottomBar.bottomListener = new GiftNumPopup(bottomBar);
		}
		bottomBar.bottomListener.showAbove(bottomBar.numberSelectText);
	}
}
