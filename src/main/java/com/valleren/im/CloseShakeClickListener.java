/*
 * Holds no state; the current setting and its flip live in
 * IMConverGroupSettingAct.toggleCloseShake.
 */
package com.valleren.im;

import android.view.View;

/**
 * Toggles the close-shake setting.
 */
class CloseShakeClickListener implements View.OnClickListener {
	final IMConverGroupSettingAct activity;

	CloseShakeClickListener(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.toggleCloseShake();
	}
}
