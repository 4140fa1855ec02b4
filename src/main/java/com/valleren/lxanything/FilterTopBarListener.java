/*
 * Keeps BackTopBarListener's back button and overrides only the third one; returnResult runs
 * before finish, so the chosen filter is set before the screen closes.
 */
package com.valleren.lxanything;

import android.view.View;

/**
 * Back closes the filter; "完成" hands the chosen filter back and closes.
 */
class FilterTopBarListener extends BackTopBarListener {
	final FilterAnythingAct activity;

	FilterTopBarListener(FilterAnythingAct activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onButton3Click(View v) {
		activity.returnResult();
		activity.finish();
	}
}
