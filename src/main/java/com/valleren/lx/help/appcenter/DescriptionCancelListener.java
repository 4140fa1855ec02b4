/*
 * Closes the description screen when its dialog is cancelled, for example with the back key,
 * without setting a result here.
 */
package com.valleren.lx.help.appcenter;

import android.content.DialogInterface;

class DescriptionCancelListener implements DialogInterface.OnCancelListener {

	final AppDescription description;

	DescriptionCancelListener(AppDescription description) {
		this.description = description;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		description.finish();
	}
}
