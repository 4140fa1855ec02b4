/*
 * Forwards a cancel of the activity's loading dialog to its onInteractingDialogCancelled hook,
 * which is empty unless overridden.
 */
package com.valleren.lx.servant.common.base;

import android.content.DialogInterface;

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
