/*
 * Keeps shareRangeAct in a field that onConfirm never touches, so confirming changes nothing on
 * that screen.
 */
package com.valleren.authorization;

import com.valleren.model.ConfirmCallback;

/**
 * Confirm callback that does nothing when the user confirms.
 */
class ShareCustomNoopListener implements ConfirmCallback {
	final ShareRangeAct shareRangeAct;
	ShareCustomNoopListener(ShareRangeAct shareRangeAct){
		this.shareRangeAct = shareRangeAct;
	}
	@Override
	public void onConfirm() {
		
	}

}
