package com.valleren.contact;

import android.view.View;

/**
 * Starts name editing; when constructed disabled, clicks do nothing.
 */
class OptionTwoClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;
	
	OptionTwoClickListener(BaseContactDetail detail, boolean enabled) {
		this.detail = detail;
		this.enabled = enabled;
	}
	
	@Override
	public void onClick(View v) {
		if (enabled) {
			detail.editName();
		}
    }
}
