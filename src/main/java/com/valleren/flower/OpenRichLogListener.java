/*
 * ConfirmCallback that, when run, opens the rich-value log screen from the gift-history activity,
 * with no extras and no result expected.
 */
package com.valleren.flower;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

class OpenRichLogListener implements ConfirmCallback {

	final GiftHistoryAct activity;

	OpenRichLogListener(GiftHistoryAct activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity.context, RichValueLogAct.class);
		activity.startActivity(intent);
	}
}
