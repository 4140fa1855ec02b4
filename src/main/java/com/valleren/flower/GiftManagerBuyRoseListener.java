/*
 * Links a confirmation to GiftManagerAct.openFlowerExtra with a fixed type, holding only the
 * activity.
 */
package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

/**
 * Opens the flower extra view with type 2.
 */
class GiftManagerBuyRoseListener implements ConfirmCallback {

	final GiftManagerAct activity;

	GiftManagerBuyRoseListener(GiftManagerAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.openFlowerExtra(2);
	}

}
