/*
 * Click handler for the first tab button; tabs are counted from 0, so it selects index 0.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * Shows tab 1 of the main screen.
 */
class Tab1ClickListener implements View.OnClickListener {
	final AnyThingMainAct activity;

	Tab1ClickListener(AnyThingMainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(0);
	}
}
