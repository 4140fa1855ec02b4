/*
 * Closes the gift details screen when the attached view is clicked.
 */
package com.valleren.flower;

import android.view.View;

class GiftDetailsCloseListener implements View.OnClickListener {
	final SendOrReceiveGiftDetails details;

	GiftDetailsCloseListener(SendOrReceiveGiftDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(View v) {
		details.finish();
	}
}
