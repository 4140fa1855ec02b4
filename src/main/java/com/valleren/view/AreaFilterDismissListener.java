package com.valleren.view;

import android.widget.PopupWindow;

class AreaFilterDismissListener implements PopupWindow.OnDismissListener {
	final AreaFilterPopup popup;
	final NewestFilter filter;

	AreaFilterDismissListener(AreaFilterPopup popup, NewestFilter filter) {
		this.popup = popup;
		this.filter = filter;
	}

	@Override
	public void onDismiss() {
		// 0 is VISIBLE and 8 is GONE: the down arrow shows, while the up arrow and the area flag
		// hide.
		this.filter.leftDownImage.setVisibility(0);
		this.filter.leftUpImage.setVisibility(8);
		this.filter.areaFlag.setVisibility(8);
	}
}
