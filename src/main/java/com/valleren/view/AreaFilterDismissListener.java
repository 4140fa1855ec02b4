package com.valleren.view;

import android.view.View;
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
		// The down arrow shows, while the up arrow and the area flag hide.
		this.filter.leftDownImage.setVisibility(View.VISIBLE);
		this.filter.leftUpImage.setVisibility(View.GONE);
		this.filter.areaFlag.setVisibility(View.GONE);
	}
}
