/*
 * Links a confirmation to GiftHistoryAct.openRecordList with a fixed index, holding only the
 * activity.
 */
package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

/**
 * Opens the record list with index 0.
 */
class GiftHistoryReceivedLogListener implements ConfirmCallback {

	final GiftHistoryAct activity;

	GiftHistoryReceivedLogListener(GiftHistoryAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.openRecordList(0);
	}

}
