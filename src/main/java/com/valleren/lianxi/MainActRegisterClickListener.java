/*
 * Starts registration through CommonHelper, giving it the activity held in MainAct's own activity
 * field.
 */
package com.valleren.lianxi;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * Click handler that opens the registration screen.
 */
class MainActRegisterClickListener implements View.OnClickListener {
	final MainAct activity;

	MainActRegisterClickListener(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startRegister(activity.activity);
	}
}
