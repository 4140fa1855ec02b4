/*
 * Sends code 10 so the loading dialog's handler closes it after a success.
 */
package com.valleren.view;

class SuccessDismissTask implements Runnable {
	final LoadingDialog dialog;
	
	SuccessDismissTask(LoadingDialog loadingdialog) {
	dialog = loadingdialog;
	}

	public void run() {
		dialog.dismissHandler.sendEmptyMessage(10);
	}
}
