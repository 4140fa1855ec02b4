/*
 * Confirmation callback for SharePrivacySetAct; onConfirm is empty, so confirming has no effect on
 * the screen.
 */
package com.valleren.activity;

import com.valleren.model.ConfirmCallback;

class PrivacyNoopCallbackD implements ConfirmCallback {
	final SharePrivacySetAct owner;

	PrivacyNoopCallbackD(SharePrivacySetAct owner) {
		this.owner=owner;
	}

	@Override
	public void onConfirm() {
	}
}
