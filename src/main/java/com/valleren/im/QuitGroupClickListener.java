/*
 * Shows a confirmation dialog on click; through QuitDialogListener, its first button leads to the
 * activity's quitGroup.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.view.LXDialog;

class QuitGroupClickListener implements View.OnClickListener {
	final IMConverGroupSettingAct activity;

	QuitGroupClickListener(IMConverGroupSettingAct act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		LXDialog dialog = new LXDialog(activity.context, "提示", "是否退出?");
		dialog.setButtonCallback(new QuitDialogListener(this));
		dialog.show();
	}
}
