/*
 * Forwards a click to the detail screen's company editor, only when the listener was built with
 * enabled true.
 */
package com.valleren.contact;

import android.view.View;

class DetailCompanyClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;

	DetailCompanyClickListener(BaseContactDetail detail, boolean enabled) {
		this.detail = detail;
		this.enabled = enabled;
	}

	@Override
	public void onClick(View v) {
		if (enabled) {
			detail.editCompany();
		}
	}
}
