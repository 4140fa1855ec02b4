/*
 * Confirms the area choice: writes the popup's current distance, such as "120km", to the filter's
 * area text, closes the popup, then passes the distance to the filter's listener if one is set.
 */
package com.valleren.view;

import android.view.View;

class AreaFilterOkClickListener implements View.OnClickListener {
	final AreaFilterPopup popup;
	final NewestFilter filter;

	AreaFilterOkClickListener(AreaFilterPopup popup, NewestFilter filter) {
		this.popup = popup;
		this.filter = filter;
	}

	@Override
	public void onClick(View view) {
		this.filter.areaText.setText(this.popup.distanceKm + "km");
		this.popup.popupWindow.dismiss();
		if (this.filter.distanceListener != null) {
			this.filter.distanceListener.onValue(this.popup.distanceKm);
		}
	}
}
