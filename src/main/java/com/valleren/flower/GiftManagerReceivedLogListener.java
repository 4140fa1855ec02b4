/*
 * Links a confirmation to GiftManagerAct.openRecordList with a fixed index, holding only the
 * activity.
 */
package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

/**
 * Opens the record list with index 0.
 */
class GiftManagerReceivedLogListener implements ConfirmCallback {

	final GiftManagerAct activity;

	GiftManagerReceivedLogListener(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.openRecordList(0);
	}

}
