/*
 * Because enabled is final, whether pickHometown can run is settled when the listener is created,
 * not when it is clicked.
 */
package com.valleren.contact;

import android.view.View;

/**
 * Opens the hometown picker only when built with enabled true; otherwise clicks are ignored.
 */
class DetailHometownClickListener implements View.OnClickListener {
	final boolean enabled;

	final BaseContactDetail detail;

	DetailHometownClickListener(BaseContactDetail detail, boolean enabled) {
		this.detail = detail;
		this.enabled = enabled;
	}

	@Override
	public void onClick(View v) {
		if (enabled) {
			detail.pickHometown();
		}
	}
}
