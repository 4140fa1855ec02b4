/*
 * Adapts a RequestListener to a ResultListener: a reply's raw text goes to onStatusChange, any
 * error becomes onFailure with an empty message, and a null ResultListener makes both no-ops.
 */
package com.valleren.contact;

import com.valleren.lx.config.ResultListener;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class ContactRequestCallback implements RequestListener {

	final ResultListener callback;

	ContactRequestCallback(ResultListener callback) {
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
			// The exception itself is not passed on, only an empty string.
			callback.onFailure("");
		}
	}
}
