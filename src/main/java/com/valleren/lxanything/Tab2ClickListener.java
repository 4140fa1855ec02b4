/*
 * Click handler for the second tab button; tabs are counted from 0, so it selects index 1.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * Shows tab 2 of the main screen.
 */
class Tab2ClickListener implements View.OnClickListener {
	final AnyThingMainAct activity;

	Tab2ClickListener(AnyThingMainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(1);
	}
}
