/*
 * Closes the exchange-success dialog from either button; the follow-up work runs in the dismiss
 * listener that the handler attaches to the same dialog.
 */
package com.valleren.flower;

import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

class ExchangeSuccessDialogListener implements TwoButtonCallback {
	final ExchangeResultHandler handler;
	final LXDialog dialog;

	ExchangeSuccessDialogListener(ExchangeResultHandler resultHandler, LXDialog dialog) {
		this.handler = resultHandler;
		this.dialog = dialog;
	}

	@Override
	public void onBtn1Click() {
		dialog.dismiss();
	}

	@Override
	public void onBtn2Click() {
		dialog.dismiss();
	}
}
