/*
 * Starts the logo upload only when the screen marks its user as owner; other users' taps do
 * nothing.
 */
package com.valleren.lxanything.custom;

import android.view.View;

/** The logo row: its owner (or the creator of a new activity) picks and uploads a new logo. */
class LogoClickListener implements View.OnClickListener {
	final ActCreateCustom activity;

	LogoClickListener(ActCreateCustom activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isOwner) {
			activity.uploadLogo();
		}
	}
}
