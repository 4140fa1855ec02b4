/*
 * Switches from the flower greeting to the regular send-gift flow for the same account, then
 * closes this window.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.util.CommonHelper;

class SayHelloConfirmListener implements View.OnClickListener {
	final SayHelloByGiftWindow window;

	SayHelloConfirmListener(SayHelloByGiftWindow window) {
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		CommonHelper.startSendGift(window.activity, window.toAccountId, true);
		window.finish();
	}
}
