/*
 * Confirmation callback for SharePrivacySetAct whose onConfirm does nothing, so confirming leaves
 * the screen unchanged.
 */
package com.valleren.activity;

import com.valleren.model.ConfirmCallback;

class PrivacyNoopCallbackA implements ConfirmCallback {
	final SharePrivacySetAct owner;

	PrivacyNoopCallbackA(SharePrivacySetAct owner) {
		this.owner=owner;
	}

	@Override
	public void onConfirm() {
	}
}
