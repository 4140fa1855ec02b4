package com.valleren.photoswall;

import com.valleren.view.LoadingDialog;

/**
 * Shows failure text on the given dialog, if that dialog is still showing.
 */
final class ShowDialogFailureTask implements Runnable {

	final LoadingDialog dialog;
	final String text;
	
	ShowDialogFailureTask(LoadingDialog dialog, String text) {
		this.dialog = dialog;
		this.text = text;
	}
	
	@Override
	public void run() {
		if (dialog != null && dialog.isShowing()) {
			dialog.showFailure(text);
		}
	}

}
