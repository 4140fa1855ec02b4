/*
 * Button handler for the dialog that asks whether to support a helper in the help list.
 */
package com.valleren.lxanything;

import android.content.Intent;

import com.valleren.view.TwoButtonCallback;

/**
 * "支持Ta" asks for the words of support (request 12); "再考虑一下" only closes the dialog.
 */
class SupportDialogListener implements TwoButtonCallback {
	final HelpList activity;

	SupportDialogListener(HelpList activity) {
		this.activity = activity;
	}

	@Override
	public void onBtn1Click() {
		// The result of SupportAnythingAct, holding the typed words, returns to HelpList's
		// onActivityResult under this request code.
		activity.startActivityForResult(new Intent(activity, SupportAnythingAct.class), 12);
	}

	@Override
	public void onBtn2Click() {
	}
}
