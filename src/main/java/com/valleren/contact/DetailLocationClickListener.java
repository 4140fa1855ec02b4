/*
 * Opens the detail screen's location picker on click, or does nothing if the listener was built
 * disabled.
 */
package com.valleren.contact;

import android.view.View;

class DetailLocationClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;

	DetailLocationClickListener(BaseContactDetail detail, boolean enabled) {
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
