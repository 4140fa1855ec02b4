package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

/**
 * Opens the record list with index 4.
 */
class GiftManagerTabFourListener implements ConfirmCallback {

	final GiftManagerAct activity;

	GiftManagerTabFourListener(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.openRecordList(4);
	}

}
