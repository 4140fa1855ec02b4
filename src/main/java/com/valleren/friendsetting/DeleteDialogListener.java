/*
 * Connects the delete confirmation's first button to the contact deletion; the second button does
 * nothing here.
 */
package com.valleren.friendsetting;

import com.valleren.view.TwoButtonCallback;

class DeleteDialogListener implements TwoButtonCallback {

	DeleteDialogListener(FriendSettingAct owner) {
		this.owner = owner;
	}

	final FriendSettingAct owner;

	@Override
	public void onBtn1Click() {
		owner.deleteContact();
	}

	@Override
	public void onBtn2Click() {

	}
}
