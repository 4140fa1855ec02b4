package com.valleren.contact;

import android.view.View;

/**
 * Starts image picking; when constructed disabled, clicks do nothing.
 */
class OptionOneClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;
	
	OptionOneClickListener(BaseContactDetail detail, boolean enabled) {
		this.detail = detail;
		this.enabled = enabled;
	}
	
	@Override
	public void onClick(View v) {
		if (enabled) {
			detail.pickImage();
		}
    }
}
