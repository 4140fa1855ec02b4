/*
 * Adapts a RequestListener to a ResultListener by passing a reply's raw text to onStatusChange and
 * turning any error into onFailure with an empty message.
 */
package com.valleren.contact;

import com.valleren.lx.config.ResultListener;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class ContactSubmitCallback implements RequestListener {

	final ResultListener callback;

	ContactSubmitCallback(ResultListener callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(String result) {
		if (callback != null) {
			callback.onStatusChange(result);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		if (callback != null) {
			// A null ResultListener makes this a no-op, and the exception details are dropped.
			callback.onFailure("");
		}
	}
}
