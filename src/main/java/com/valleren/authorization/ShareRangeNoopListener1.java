package com.valleren.authorization;

import com.valleren.model.ConfirmCallback;

/**
 * Confirm callback that does nothing when the user confirms.
 */
class ShareRangeNoopListener1 implements ConfirmCallback {
	final ShareRangeAct shareRangeAct;
	ShareRangeNoopListener1(ShareRangeAct shareRangeAct){
		this.shareRangeAct = shareRangeAct;
	}
	@Override
	public void onConfirm() {
		
	}

}
