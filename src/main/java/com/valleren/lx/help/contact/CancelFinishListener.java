package com.valleren.lx.help.contact;

import android.content.DialogInterface;

/**
 * Listener to finish the activity when a dialog is cancelled
 */
class CancelFinishListener implements DialogInterface.OnCancelListener {
	final ContactInfoDetailsAct activity;
	
	CancelFinishListener(ContactInfoDetailsAct act){
		this.activity = act;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Dismissing the dialog by back or outside touch closes the whole activity, so the details
		// page never stays open without its dialog.
		activity.finish();
	}

}
