/*
 * Confirmation callback for SharePrivacySetAct that ignores confirmation, since its onConfirm
 * method does nothing whatsoever.
 */
package com.valleren.activity;

import com.valleren.model.ConfirmCallback;

class PrivacyNoopCallbackE implements ConfirmCallback {
	final SharePrivacySetAct owner;

	PrivacyNoopCallbackE(SharePrivacySetAct owner) {
		this.owner=owner;
	}

	@Override
	public void onConfirm() {
	}
}
