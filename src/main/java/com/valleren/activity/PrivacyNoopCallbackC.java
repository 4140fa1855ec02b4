/*
 * Confirmation callback for SharePrivacySetAct whose onConfirm has no body, so a confirm triggers
 * no work.
 */
package com.valleren.activity;

import com.valleren.model.ConfirmCallback;

class PrivacyNoopCallbackC implements ConfirmCallback {
	final SharePrivacySetAct owner;

	PrivacyNoopCallbackC(SharePrivacySetAct owner) {
		this.owner=owner;
	}

	@Override
	public void onConfirm() {
	}
}
