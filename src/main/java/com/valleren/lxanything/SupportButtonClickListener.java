/*
 * Click handler for the details screen's support button, which switches support on or off through
 * the activity.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * Supports the person, or stops supporting them when the button shows that the user does (its tag
 * is 1).
 */
class SupportButtonClickListener implements View.OnClickListener {
	final AnythingDetailsAct activity;

	SupportButtonClickListener(AnythingDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing is sent until the person's details have loaded.
		if (activity.anything == null) {
			return;
		}
		Object flag = v.getTag();
		// A missing tag counts as not supporting, so the click asks for support (1).
		activity.requestSupport(flag != null && ((Integer) flag).intValue() == 1 ? 0 : 1);
	}
}
