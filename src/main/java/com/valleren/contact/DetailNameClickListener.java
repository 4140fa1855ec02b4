/*
 * A listener built with enabled false stays inert for its lifetime; editName is reachable only
 * through one constructed with true.
 */
package com.valleren.contact;

import android.view.View;

/**
 * Starts name editing; when constructed disabled, clicks do nothing.
 */
class DetailNameClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;
	
	DetailNameClickListener(BaseContactDetail detail, boolean enabled) {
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
