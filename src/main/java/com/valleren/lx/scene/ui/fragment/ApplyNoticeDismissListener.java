/*
 * Finishes the hosting activity whenever the dialog is dismissed, by either button or by
 * cancelling, so accepting and ignoring both end the screen.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.DialogInterface;

/**
 * The application's dialog is the whole screen: when it closes, the screen closes.
 */
class ApplyNoticeDismissListener implements DialogInterface.OnDismissListener {

	final ScCheckApplyFragment owner;

	ApplyNoticeDismissListener(ScCheckApplyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.finishActivity();
	}
}
