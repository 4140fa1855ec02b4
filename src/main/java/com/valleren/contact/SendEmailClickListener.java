/*
 * Slot 1 is the key that ContactFieldNames labels Email. Its current value goes unchecked to
 * ContactHelper.sendMail with the detail's activity.
 */
package com.valleren.contact;

import android.view.View;

/**
 * Click handler that opens mail to the address held in slot 1 of the detail values.
 */
class SendEmailClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	
	SendEmailClickListener(BaseContactDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		ContactHelper.sendMail(detail.activity, detail.values[1]);
	}
}
