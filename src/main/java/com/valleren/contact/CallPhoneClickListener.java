/*
 * Slot 2 is the key that ContactFieldNames labels as the mobile field. Its value goes unchecked,
 * with the detail's activity, to ContactHelper.callPhone.
 */
package com.valleren.contact;

import android.view.View;

/**
 * Click handler that calls the number held in slot 2 of the detail values.
 */
class CallPhoneClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	
	CallPhoneClickListener(BaseContactDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		// Read at click time, so later edits to values[2] are picked up.
		String str = detail.values[2];
		ContactHelper.callPhone(detail.activity, str);
	}
}
