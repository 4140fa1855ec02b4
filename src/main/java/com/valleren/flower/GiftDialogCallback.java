/*
 * Handles the not-enough-flowers dialog: the first button switches to sending a regular gift to
 * the same account and closes the window, and the second does nothing here.
 */
package com.valleren.flower;

import com.valleren.util.CommonHelper;
import com.valleren.view.TwoButtonCallback;

class GiftDialogCallback implements TwoButtonCallback {
	final SayHelloClickListener parent;

	GiftDialogCallback(SayHelloClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onBtn1Click() {
		CommonHelper.startSendGift(parent.window.activity, parent.window.toAccountId, true);
		parent.window.finish();
	}

	@Override
	public void onBtn2Click() {
	}
}
