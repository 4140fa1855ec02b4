/*
 * Holds no state; all the mute logic lives in IMConverGroupSettingAct.toggleMute.
 */
package com.valleren.im;

import android.view.View;

/**
 * Toggles mute.
 */
class MuteClickListener implements View.OnClickListener {
	final IMConverGroupSettingAct activity;

	MuteClickListener(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.toggleMute();
	}
}
