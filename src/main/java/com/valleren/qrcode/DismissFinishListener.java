/*
 * Finishes the given activity when a dialog is cancelled, when any dialog button is clicked, or
 * when it is run directly, so one instance can serve all three roles.
 */
package com.valleren.qrcode;

import android.app.Activity;
import android.content.DialogInterface;

public final class DismissFinishListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, Runnable {
	private final Activity activity;

	public DismissFinishListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		run();
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		run();
	}

	@Override
	public void run() {
		activity.finish();
	}
}
