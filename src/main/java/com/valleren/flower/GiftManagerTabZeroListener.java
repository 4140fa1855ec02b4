package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

/**
 * Opens the record list with index 0.
 */
class GiftManagerTabZeroListener implements ConfirmCallback {

	final GiftManagerAct activity;

	GiftManagerTabZeroListener(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.openRecordList(0);
	}

}
