package com.valleren.contact;

import android.view.View;

/**
 * Click handler that opens mail to the address held in slot 1 of the detail values.
 */
class ThirdActionClickListener implements View.OnClickListener {
	final BaseContactDetail detail;
	
	ThirdActionClickListener(BaseContactDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		ContactHelper.sendMail(detail.activity, detail.values[1]);
	}
}
