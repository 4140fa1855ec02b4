/*
 * Stores the option dialog's selected value as field 26, shows it through onItemResult, closes the
 * dialog and marks the profile as changed.
 */
package com.valleren.contact;

import android.view.View;

class PickCardListener implements View.OnClickListener {
	final BaseContactDetail detail;
	
	PickCardListener(BaseContactDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		String result = detail.optionDialog.getSelectedValue();
		detail.newValues[26] = result;
		detail.onItemResult(detail.newValues[26], 26);
		detail.optionDialog.dismiss();
		detail.dataChanged = true;
	}
}
