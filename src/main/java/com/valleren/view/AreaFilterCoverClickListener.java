/*
 * Dismisses the popup when its cover is tapped, reporting no distance; AreaFilterPopup creates the
 * window before attaching this handler.
 */
package com.valleren.view;

import android.view.View;

class AreaFilterCoverClickListener implements View.OnClickListener {
	final AreaFilterPopup popup;
	final NewestFilter filter;

	AreaFilterCoverClickListener(AreaFilterPopup popup, NewestFilter filter) {
		this.popup = popup;
		this.filter = filter;
	}

	@Override
	public void onClick(View view) {
		this.popup.popupWindow.dismiss();
	}
}
