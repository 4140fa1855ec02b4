/*
 * Stores shareRangeAct but never reads it; confirming runs no code, so the share range stays as it
 * was.
 */
package com.valleren.authorization;

import com.valleren.model.ConfirmCallback;

/**
 * Confirm callback that does nothing when the user confirms.
 */
class ShareAllContactsNoopListener implements ConfirmCallback {
	final ShareRangeAct shareRangeAct;
	ShareAllContactsNoopListener(ShareRangeAct shareRangeAct){
		this.shareRangeAct = shareRangeAct;
	}
	@Override
	public void onConfirm() {
		
	}

}
