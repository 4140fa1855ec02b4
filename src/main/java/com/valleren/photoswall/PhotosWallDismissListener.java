/*
 * When its dialog is dismissed, cancels any pending uploadDialog; the null check covers a
 * reference already cleared by PhotosWallDialogListener.
 */
package com.valleren.photoswall;

import android.content.DialogInterface;

class PhotosWallDismissListener implements DialogInterface.OnDismissListener {
	final PhotosWallActivity activity;
	
	PhotosWallDismissListener(PhotosWallActivity activity) {
		this.activity = activity;
	}

	public void onDismiss(DialogInterface dialog) {
		if (activity.uploadDialog != null) activity.uploadDialog.cancel();
	}
}
