/*
 * Request listener that discards both the response and any error; uploadPois uses it for its post.
 */
package com.valleren.lx.help.makefriendsplace;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class NoOpHttpCallback implements RequestListener {

	@Override
	public void onComplete(String result) {
		// Ignore

	}

	@Override
	public void onError(LXHTTPException connException) {
		// Ignore

	}
}
