/*
 * Two-button dialog callback: the first button reloads the contact detail through the activity,
 * and the second button does nothing.
 */
package com.valleren.lx.help.contact;

import com.valleren.view.TwoButtonCallback;

class ConfirmDeleteListener implements TwoButtonCallback {
	final ContactInfoDetailsAct activity;

	ConfirmDeleteListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onBtn1Click() {
		activity.fetchContactDetail();
	}

	@Override
	public void onBtn2Click() {
	}
}
