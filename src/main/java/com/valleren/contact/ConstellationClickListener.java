package com.valleren.contact;

import android.view.View;

/**
 * Opens the zodiac picker only when built with enabled true; otherwise clicks are ignored.
 */
class ConstellationClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;

	ConstellationClickListener(BaseContactDetail detail, boolean enabled) {
		this.detail = detail;
		this.enabled = enabled;
	}

	@Override
	public void onClick(View v) {
		if (enabled) {
			detail.openZodiacPicker();
		}
	}
}
