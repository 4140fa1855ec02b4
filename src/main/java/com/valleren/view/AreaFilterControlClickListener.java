/*
 * Click handler with an empty body; registering it makes the control view clickable, so taps on it
 * are consumed there.
 */
package com.valleren.view;

import android.view.View;

class AreaFilterControlClickListener implements View.OnClickListener {
	final AreaFilterPopup popup;
	final NewestFilter filter;

	AreaFilterControlClickListener(AreaFilterPopup popup, NewestFilter filter) {
		this.popup = popup;
		this.filter = filter;
	}

	@Override
	public void onClick(View view) {
	}
}
