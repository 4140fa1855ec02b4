/*
 * Handles a click by dismissing the activity's mode popup, then calling its openSettings method.
 */
package com.valleren.lx.help.meetingroom;

import android.view.View;

/**
 * The owner's popup: the room's settings.
 */
final class SettingClickListener implements View.OnClickListener {
	/**
	 * Activity whose popup and settings this listener drives; set once at construction.
	 */
	final CustomImConverDetailsAct activity;

	SettingClickListener(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.modePopup.dismiss();
		activity.openSettings();
	}
}
