/*
 * Confirmation callback that tells SharePrivacySetAct its settings changed by calling
 * onSettingsChanged when the user confirms.
 */
package com.valleren.activity;

import com.valleren.model.ConfirmCallback;

class RefreshCallback implements ConfirmCallback {
	final SharePrivacySetAct owner;

	RefreshCallback(SharePrivacySetAct owner) {
		this.owner=owner;
	}

	@Override
	public void onConfirm() {
		this.owner.onSettingsChanged();
	}
}
