/*
 * The enabled flag is final, so a listener built disabled stays inert; allowing image picking
 * needs a new listener on the view.
 */
package com.valleren.contact;

import android.view.View;

/**
 * Starts image picking; when constructed disabled, clicks do nothing.
 */
class DetailAvatarClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	final boolean enabled;
	
	DetailAvatarClickListener(BaseContactDetail detail, boolean enabled) {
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
