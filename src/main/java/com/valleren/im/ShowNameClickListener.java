/*
 * Forwards each click to the group settings screen, which owns the show-name state and flips it.
 */
package com.valleren.im;

import android.view.View;

/**
 * Toggles showing member names.
 */
class ShowNameClickListener implements View.OnClickListener {
	final IMConverGroupSettingAct activity;

	ShowNameClickListener(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.toggleShowName();
	}
}
