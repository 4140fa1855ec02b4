package com.valleren.contact;

import android.view.View;

/**
 * Opens the mobile number editor only when built with enabled true; otherwise clicks are ignored.
 */
class MobileClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;

	MobileClickListener(BaseContactDetail detail, boolean enabled) {
		this.detail = detail;
		this.enabled = enabled;
	}

	@Override
	public void onClick(View v) {
		if (enabled) {
			detail.editPhone();
		}
	}
}
