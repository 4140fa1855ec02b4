/*
 * Passes cancellation of the progress dialog to the activity's onInteractingDialogCancelled, so
 * the screen decides what to stop; the dialog itself is not touched here.
 */
package com.valleren.lx.common.base;

import android.content.DialogInterface;

/**
 * The user cancelled the progress dialog: the screen is told.
 */
class InteractingCancelListener implements DialogInterface.OnCancelListener {

	final BaseFragmentActivity activity;

	InteractingCancelListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.onInteractingDialogCancelled();
	}
}
