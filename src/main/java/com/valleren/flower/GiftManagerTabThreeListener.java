package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

/**
 * Opens the flower extra view with type 3.
 */
class GiftManagerTabThreeListener implements ConfirmCallback {

	final GiftManagerAct activity;

	GiftManagerTabThreeListener(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.openFlowerExtra(3);
	}

}
