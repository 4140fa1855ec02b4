/*
 * Slot 22 is the key that ContactFieldNames labels as telephone. It is read on each click and
 * passed unchecked to ContactHelper.callPhone.
 */
package com.valleren.contact;

import android.view.View;

/**
 * Click handler that calls the number held in slot 22 of the detail values.
 */
class CallTelephoneClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	
	CallTelephoneClickListener(BaseContactDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		ContactHelper.callPhone(detail.activity, detail.values[22]);
	}
}
