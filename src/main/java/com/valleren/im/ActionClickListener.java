package com.valleren.im;

import android.view.View;

/**
 * Toggles the close-shake setting.
 */
class ActionClickListener implements View.OnClickListener {
	final IMConverGroupSettingAct activity;

	ActionClickListener(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.toggleCloseShake();
	}
}
