/*
 * Supplies the two-button dialog's callbacks; both are empty, so neither button makes
 * SetSayHelloGiftAct do anything.
 */
package com.valleren.flower;

import com.valleren.view.TwoButtonCallback;

/**
 * The notice that at least one gift must be chosen; the dialog closes itself and the picker
 * stays open.
 */
class GiftRequiredDialogListener implements TwoButtonCallback {
	final SetSayHelloGiftAct activity;

	GiftRequiredDialogListener(SetSayHelloGiftAct activity) {
		this.activity = activity;
	}

	@Override
	public void onBtn1Click() {
	}

	@Override
	public void onBtn2Click() {
	}
}
