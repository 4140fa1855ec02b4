/*
 * Click handler for the fourth tab button; tabs are counted from 0, so it selects index 3.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * Shows tab 4 of the main screen.
 */
class Tab4ClickListener implements View.OnClickListener {
	final AnyThingMainAct activity;

	Tab4ClickListener(AnyThingMainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(3);
	}
}
