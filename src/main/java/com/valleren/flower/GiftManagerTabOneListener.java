package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

/**
 * Opens the flower extra view with type 1.
 */
class GiftManagerTabOneListener implements ConfirmCallback {

	final GiftManagerAct activity;

	GiftManagerTabOneListener(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.openFlowerExtra(1);
	}

}
