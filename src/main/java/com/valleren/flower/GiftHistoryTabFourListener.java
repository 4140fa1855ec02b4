package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

/**
 * Opens the record list with index 4.
 */
class GiftHistoryTabFourListener implements ConfirmCallback {

	final GiftHistoryAct activity;

	GiftHistoryTabFourListener(GiftHistoryAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.openRecordList(4);
	}

}
