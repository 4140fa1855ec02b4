package com.valleren.contact;

import android.view.View;

/**
 * Opens the company editor only when built with enabled true; otherwise clicks are ignored.
 */
class CompanyClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;

	CompanyClickListener(BaseContactDetail detail, boolean enabled) {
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
