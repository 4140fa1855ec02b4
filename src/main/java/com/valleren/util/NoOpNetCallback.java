/*
 * Request listener whose success and error callbacks both do nothing.
 */
package com.valleren.util;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class NoOpNetCallback implements RequestListener {
	@Override
	public void onComplete(String result) {

	}

	@Override
	public void onError(LXHTTPException e) {

	}
}
