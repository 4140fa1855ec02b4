/*
 * Sends code 10 so the loading dialog's handler closes it.
 */
package com.valleren.view;

class InfoDismissTask implements Runnable {
	final LoadingDialog dialog;
	
	InfoDismissTask(LoadingDialog loadingdialog) {
	dialog = loadingdialog;
	}

	public void run() {
		dialog.dismissHandler.sendEmptyMessage(10);
	}
}
