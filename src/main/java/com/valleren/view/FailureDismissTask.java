/*
 * Asks the loading dialog's handler to close it by sending code 10.
 */
package com.valleren.view;

class FailureDismissTask implements Runnable {
	final LoadingDialog dialog;
	
	FailureDismissTask(LoadingDialog loadingdialog) {
	dialog = loadingdialog;
	}

	public void run() {
		dialog.dismissHandler.sendEmptyMessage(10);
	}
}
