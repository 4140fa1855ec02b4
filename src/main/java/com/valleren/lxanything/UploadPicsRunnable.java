/*
 * Background task for the help-posting screen that turns the chosen pictures into addresses before
 * submitting the request.
 */
package com.valleren.lxanything;

/**
 * Uploads the pictures of the "please help" and then sends it with their addresses; when
 * pictures were chosen and none could be uploaded, nothing is sent (handler 2).
 */
class UploadPicsRunnable implements Runnable {
	final PleaseHelpAct activity;

	UploadPicsRunnable(PleaseHelpAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String picUrls = activity.collectPicUrls();
		// A null result when no pictures were chosen is normal, and it is submitted as an empty
		// string.
		if (activity.hasPics && picUrls == null) {
			activity.handler.sendEmptyMessage(2);
			return;
		}
		activity.submitHelp(picUrls == null ? "" : picUrls);
	}
}
