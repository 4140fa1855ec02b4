/*
 * Confirmation callback for SharePrivacySetAct with an empty onConfirm; confirming through it
 * changes no state at all.
 */
package com.valleren.activity;

import com.valleren.model.ConfirmCallback;

class PrivacyNoopCallbackB implements ConfirmCallback {
	final SharePrivacySetAct owner;

	PrivacyNoopCallbackB(SharePrivacySetAct owner) {
		this.owner=owner;
	}

	@Override
	public void onConfirm() {
	}
}
