/*
 * Forwards the window's dismiss event to the popup's optional dismissListener, read at dismiss
 * time so a listener set after the window was created is still called.
 */
package com.valleren.lx.happyplot;

import android.widget.PopupWindow;

/**
 * 当索引条窗口关闭时触发的事件
 * 
 *
 */
class ActTypePopupDismissListener implements PopupWindow.OnDismissListener {
	final ActTypePopup popup;
	
	ActTypePopupDismissListener(ActTypePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onDismiss() {
		if (this.popup.dismissListener != null) {
			popup.dismissListener.onDismiss();
		}
	}
}
