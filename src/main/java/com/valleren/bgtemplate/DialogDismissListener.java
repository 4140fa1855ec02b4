/*
 * Finishes the template activity when the success dialog is dismissed, reaching the activity
 * through the handler's activity field.
 */
package com.valleren.bgtemplate;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

	private final BgTemplateHandler handler;

	DialogDismissListener(BgTemplateHandler h) {
		this.handler = h;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		handler.activity.finishPage();
	}

}
