package com.valleren.contact;

import android.view.View;

/**
 * Opens the current-address picker only when built with enabled true; otherwise clicks are ignored.
 */
class AddressClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;

	AddressClickListener(BaseContactDetail detail, boolean enabled) {
		this.detail = detail;
		this.enabled = enabled;
	}

	@Override
	public void onClick(View v) {
		if (enabled) {
			detail.pickLocation();
		}
	}
}
