/*
 * Key listener for the popup's item layout: a Back key press dismisses the popup. It always
 * returns false, so the key event is never consumed.
 */
package com.valleren.lx.help.feed;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {
	final ShoutSendPopup popup;

	PopupKeyListener(ShoutSendPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// 菜单弹出时，按下返回菜单取消
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				popup.dismiss();
			}
		}
		return false;
	}
}
