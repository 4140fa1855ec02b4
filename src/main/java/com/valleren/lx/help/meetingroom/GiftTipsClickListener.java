/*
 * Toggles the view's expanded flag, then refreshes the icon, gift info visibility and divider
 * margin, and finally tells the optional pull listener the new state.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The gifts' heading opens or closes the received-gifts view.
 */
final class GiftTipsClickListener implements View.OnClickListener {
	final ReceiveGiftView view;

	GiftTipsClickListener(ReceiveGiftView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.expanded = !view.expanded;
		view.updateTipIcon();
		view.updateGiftInfoVisibility();
		view.updateDividerMargin();
		if (view.pullChangeListener != null) {
			view.pullChangeListener.onPullChanged(view.expanded);
		}
	}
}
