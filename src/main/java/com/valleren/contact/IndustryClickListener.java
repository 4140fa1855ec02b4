package com.valleren.contact;

import android.view.View;

/**
 * Opens the industry picker only when built with enabled true; otherwise clicks are ignored.
 */
class IndustryClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;

	IndustryClickListener(BaseContactDetail detail, boolean enabled) {
		this.detail = detail;
		this.enabled = enabled;
	}

	@Override
	public void onClick(View v) {
		if (enabled) {
			detail.pickIndustry();
		}
	}
}
