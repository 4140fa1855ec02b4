/*
 * Closes the type popup through ActTypePopup.dismiss when the back key goes down, which also drops
 * the popup's activity reference.
 */
package com.valleren.lx.happyplot;

import android.view.KeyEvent;
import android.view.View;

/**
 * 索引键盘事件监听器
 * 
 *
 */
class ActTypePopupKeyListener implements View.OnKeyListener {
    final ActTypePopup popup;
	
	ActTypePopupKeyListener(ActTypePopup popup) {
        this.popup = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// 如果用户按下BACK键
		// 则自动关闭弹出框
		if( event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK ) {
			this.popup.dismiss();
		}
		// Returning false leaves the event unconsumed, so other handlers still see the back key.
		return false;
	}
}
