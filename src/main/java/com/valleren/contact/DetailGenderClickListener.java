/*
 * Enabled is fixed at construction, so a disabled listener never reaches emptyHook; changing that
 * means attaching a newly built listener.
 */
package com.valleren.contact;

import android.view.View;

/**
 * Calls emptyHook; when constructed disabled, clicks do nothing.
 */
class DetailGenderClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;
	
	DetailGenderClickListener(BaseContactDetail detail, boolean enabled) {
		this.detail = detail;
		this.enabled = enabled;
	}
	
	@Override
	public void onClick(View v) {
		if (enabled) {
			detail.emptyHook();
		}
    }
}
