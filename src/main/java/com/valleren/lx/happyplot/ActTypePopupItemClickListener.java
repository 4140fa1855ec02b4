/*
 * Reports the tapped row position to the popup's selection listener, then closes the window and
 * clears the popup's popupWindow field.
 */
package com.valleren.lx.happyplot;

import android.view.View;
import android.widget.AdapterView;

/**
 * 索引条项点击事件
 * 
 *
 */
class ActTypePopupItemClickListener implements AdapterView.OnItemClickListener {
	final ActTypePopup popup;
	
	ActTypePopupItemClickListener(ActTypePopup popup) {
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.popup.listener != null) {
			// 回调通知选择的活动类型
			this.popup.listener.onTypeSelected(position);
		}
		// The callback runs first, so the listener sees the window still open; the window closes
		// even when no listener is set.
		if (this.popup.popupWindow != null) {
			this.popup.popupWindow.dismiss();
			this.popup.popupWindow = null;
		}
	}
}
