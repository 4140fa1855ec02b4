/*
 * Passes the dialog's cancel event on to the handler's onInteractingDialogCancelled.
 */
package com.valleren.lx.queen.ui.view;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

	final QueenLXJSHandler handler;

	DialogCancelListener(QueenLXJSHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		handler.onInteractingDialogCancelled();
	}
}
