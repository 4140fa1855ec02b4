/*
 * Closes the owning popup's window on a click and clears its popupWindow field; the null check
 * makes repeated clicks harmless.
 */
package com.valleren.lx.happyplot;

import android.view.View;

/**
 * 点击后关闭弹出窗口
 * 
 * 
 */
class ActTypePopupClickListener implements View.OnClickListener {
	final ActTypePopup popup;

	ActTypePopupClickListener(ActTypePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		if (popup.popupWindow != null) {
			popup.popupWindow.dismiss();
			popup.popupWindow = null;
		}
	}
}
