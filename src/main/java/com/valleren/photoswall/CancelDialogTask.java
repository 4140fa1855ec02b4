/*
 * Runnable that cancels a LoadingDialog only when it is non-null and still showing, so a late run
 * does nothing.
 */
package com.valleren.photoswall;

import com.valleren.view.LoadingDialog;

final class CancelDialogTask implements Runnable {

	final LoadingDialog dialog;
	
	CancelDialogTask(LoadingDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
	}

}
