/*
 * Reports the outcome of posting a help request to the posting screen's handler, which acts on the
 * message on its own thread.
 */
package com.valleren.lxanything;

import com.valleren.lxanything.model.DeedManager;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * The "please help" was posted (1): the screens that show posts reload; else it failed (3).
 */
class SubmitResultCallback implements RequestListener {
	final PleaseHelpAct activity;

	SubmitResultCallback(PleaseHelpAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		if (AnythingApi.isOk(result)) {
			activity.handler.sendEmptyMessage(1);
			// Runs only on success, after message 1 is queued, so DeedManager's listeners hear of
			// a change only when the server accepted the post.
			DeedManager.getInstance().notifyDeedChanged();
		} else {
			activity.handler.sendEmptyMessage(3);
		}
	}

	/**
	 * A network error is treated like a refusal.
	 */
	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(3);
	}
}
