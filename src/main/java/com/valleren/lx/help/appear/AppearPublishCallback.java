/*
 * Routes both outcomes of the check-in request into AppearShoutPublisher.onError, which tells
 * success from failure by the reply's status field.
 */
package com.valleren.lx.help.appear;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class AppearPublishCallback implements RequestListener {
	final AppearShoutPublisher publisher;

	AppearPublishCallback(AppearShoutPublisher publisher) {
		this.publisher = publisher;
	}

	@Override
	public void onError(LXHTTPException e) {
		// "-1" is not a JSON object, so the publisher's parse throws and the bad-reply toast path
		// runs.
		publisher.onError("-1");
	}

	@Override
	public void onComplete(String result) {
		// A completed request also goes to onError, where a positive status counts as success.
		publisher.onError(result);
	}
}
