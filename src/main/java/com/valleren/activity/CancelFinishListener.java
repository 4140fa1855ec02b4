/*
 * Finishes the owning SharePrivacySetAct whenever the dialog this listener is attached to gets
 * cancelled.
 */
package com.valleren.activity;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnCancelListener {
	final SharePrivacySetAct owner;

	CancelFinishListener(SharePrivacySetAct owner) {
		this.owner=owner;
	}

	public void onCancel(DialogInterface dialog) {
		this.owner.finish();
	}
}
