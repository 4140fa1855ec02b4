/*
 * Click handler for the third tab button; tabs are counted from 0, so it selects index 2.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * Shows tab 3 of the main screen.
 */
class Tab3ClickListener implements View.OnClickListener {
	final AnyThingMainAct activity;

	Tab3ClickListener(AnyThingMainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(2);
	}
}
