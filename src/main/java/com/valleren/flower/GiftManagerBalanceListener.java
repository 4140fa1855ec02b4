/*
 * Links a confirmation to GiftManagerAct.openFlowerExtra with a fixed type, holding only the
 * activity.
 */
package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

/**
 * Opens the flower extra view with type 1.
 */
class GiftManagerBalanceListener implements ConfirmCallback {

	final GiftManagerAct activity;

	GiftManagerBalanceListener(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.openFlowerExtra(1);
	}

}
