/*
 * Click handler that asks the group settings activity to show its nickname dialog.
 */
package com.valleren.im;

import android.view.View;

class ModifyClickListener implements View.OnClickListener {
	final IMConverGroupSettingAct activity;

	ModifyClickListener(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.showNickNameDialog();
	}
}
