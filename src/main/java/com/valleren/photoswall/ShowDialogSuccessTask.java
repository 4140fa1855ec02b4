package com.valleren.photoswall;

import com.valleren.view.LoadingDialog;

/**
 * Shows success text on the given dialog, if that dialog is still showing.
 */
final class ShowDialogSuccessTask implements Runnable {

	final LoadingDialog dialog;
	final String text;
	
	ShowDialogSuccessTask(LoadingDialog dialog, String text) {
		this.dialog = dialog;
		this.text = text;
	}
	
	@Override
	public void run() {
		if (dialog != null && dialog.isShowing()) {
			dialog.showSuccess(text);
		}
	}

}
