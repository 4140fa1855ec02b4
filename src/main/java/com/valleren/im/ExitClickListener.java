package com.valleren.im;

import android.view.View;

/**
 * Toggles mute.
 */
class ExitClickListener implements View.OnClickListener {
	final IMConverGroupSettingAct activity;

	ExitClickListener(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.toggleMute();
	}
}
