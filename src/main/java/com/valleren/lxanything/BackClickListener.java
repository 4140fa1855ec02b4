/*
 * Click listener for the details screen's own back view; it simply calls finish on the activity.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * The details' own back button closes the screen.
 */
class BackClickListener implements View.OnClickListener {
	final AnythingDetailsAct activity;

	BackClickListener(AnythingDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
