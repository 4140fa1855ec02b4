/*
 * Button callback for the posting-too-often dialog; it keeps the runnable that built the dialog,
 * and both of its button handlers do nothing.
 */
package com.valleren.lx.help.appear;

import com.valleren.view.TwoButtonCallback;

class AppearFrequentDialogListener implements TwoButtonCallback {
	final AppearFrequentDialogRunnable parent;

	AppearFrequentDialogListener(AppearFrequentDialogRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onBtn2Click() {
		// not used
	}

	@Override
	public void onBtn1Click() {
		// not used
	}
}
