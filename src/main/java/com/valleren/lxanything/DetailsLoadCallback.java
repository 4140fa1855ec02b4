/*
 * Forwards the details answer to handleDetailsResponse for parsing; a network error instead sends
 * message 13, which DetailsHandler shows as a failure toast.
 */
package com.valleren.lxanything;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Hands the answer of the details request to the screen, which posts the outcome to its handler.
 */
class DetailsLoadCallback implements RequestListener {
	final AnythingDetailsAct activity;

	DetailsLoadCallback(AnythingDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String result) {
		activity.handleDetailsResponse(result);
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(13);
	}
}
