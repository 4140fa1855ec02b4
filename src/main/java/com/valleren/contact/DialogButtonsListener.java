/*
 * Answers a two-button dialog on the detail screen: the first button submits the profile, and the
 * second closes the screen unsaved.
 */
package com.valleren.contact;

import com.valleren.view.TwoButtonCallback;

class DialogButtonsListener implements TwoButtonCallback {
	final BaseContactDetail detail;
	
	DialogButtonsListener(BaseContactDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onBtn1Click() {
		detail.submitProfile();
	}

	@Override
	public void onBtn2Click() {
		detail.finish();
	}
}
