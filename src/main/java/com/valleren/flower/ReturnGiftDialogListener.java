/*
 * Buttons of the gift-return notice shown after a greeting gift: the first does nothing, and the
 * second saves the do-not-show-again choice and dismisses the dialog.
 */
package com.valleren.flower;

import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

class ReturnGiftDialogListener implements TwoButtonCallback {
	final SendGiftHandler handler;
	final LXDialog dialog;

	ReturnGiftDialogListener(SendGiftHandler handler, LXDialog dialog) {
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public void onBtn1Click() {
		// 我知道了
	}

	@Override
	public void onBtn2Click() {
		handler.act.saveNoNotesAgain();
		dialog.dismiss();
	}
}
