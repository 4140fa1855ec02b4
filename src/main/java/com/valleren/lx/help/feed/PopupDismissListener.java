/*
 * Forwards the popup window's dismiss event to the listener stored on ShoutSendPopup, and does
 * nothing when none is set.
 */
package com.valleren.lx.help.feed;

import android.widget.PopupWindow;

// 关闭事件
class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ShoutSendPopup popup;

	PopupDismissListener(ShoutSendPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		if (popup.dismissListener != null) {
			popup.dismissListener.onDismiss();
		}
	}
}
