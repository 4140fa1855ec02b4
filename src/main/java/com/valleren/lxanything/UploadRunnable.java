/*
 * Background task for the evaluation screen that collects the picture addresses and then submits
 * the evaluation.
 */
package com.valleren.lxanything;

/**
 * Uploads the evaluation's picture and then sends the evaluation; when a picture was chosen and
 * could not be uploaded, nothing is sent (handler 2).
 */
class UploadRunnable implements Runnable {
	final EvaluateScoreAct activity;

	UploadRunnable(EvaluateScoreAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String picUrls = activity.collectPicUrls();
		// Any null from collectPicUrls stops the submission; an empty string still goes through.
		if (picUrls == null) {
			activity.handler.sendEmptyMessage(2);
			return;
		}
		activity.submitEvaluation(picUrls);
	}
}
