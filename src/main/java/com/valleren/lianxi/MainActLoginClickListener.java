/*
 * Starts login through CommonHelper, giving it the activity held in MainAct's own activity field.
 */
package com.valleren.lianxi;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * Click handler that opens the login dialog.
 */
class MainActLoginClickListener implements View.OnClickListener {
	final MainAct activity;

	MainActLoginClickListener(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startLogin(activity.activity);
	}
}
