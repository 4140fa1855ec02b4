/*
 * Turns the answer to a support request sent from the help list into one of two handler messages.
 */
package com.valleren.lxanything;

import com.valleren.lxanything.util.AnythingApi;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * The support of a helper from the help list was taken (3) or not (4).
 */
class SupportCallback implements RequestListener {
	final HelpList activity;

	SupportCallback(HelpList activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		// Only the ok check decides; the body of the answer is not read.
		activity.handler.sendEmptyMessage(AnythingApi.isOk(result) ? 3 : 4);
	}

	@Override
	public void onError(LXHTTPException e) {
		// A network error gives the same message as a refusal.
		activity.handler.sendEmptyMessage(4);
	}
}
