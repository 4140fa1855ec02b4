/*
 * Copies the picker dialog's date text into the birthday field and its date value onto the
 * activity, then dismisses the dialog.
 */
package com.valleren.register;

import android.view.View;

/**
 * 确认点击
 */
class ConfirmClickListener implements View.OnClickListener {
	final RegAlienAct2 activity;
	
	ConfirmClickListener(RegAlienAct2 act) {
		this.activity = act;
	}
	
	@Override
	public void onClick(View v) {
		activity.birthdayEdit.setText(activity.birthdayDialog.getDateText());
		activity.birthday = activity.birthdayDialog.getDate();
		activity.birthdayDialog.dismiss();
	}

}
