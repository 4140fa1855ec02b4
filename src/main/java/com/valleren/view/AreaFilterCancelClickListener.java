/*
 * Cancel handler that closes the area popup, when its window exists, without updating the area
 * text or notifying the distance listener.
 */
package com.valleren.view;

import android.view.View;

class AreaFilterCancelClickListener implements View.OnClickListener {
	final AreaFilterPopup popup;
	final NewestFilter filter;

	AreaFilterCancelClickListener(AreaFilterPopup popup, NewestFilter filter) {
		this.popup = popup;
		this.filter = filter;
	}

	@Override
	public void onClick(View view) {
		if (this.popup.popupWindow != null) {
			this.popup.popupWindow.dismiss();
		}
	}
}
