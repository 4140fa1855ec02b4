/*
 * Reads a response body as an integer status. Codes of zero or more call onSuccess with null data,
 * while negative codes and bodies that cannot be parsed go to PhotosWallApi.notifyFailure. This
 * callback never calls dismissProgress itself.
 */
package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class ParsedCountCallback implements RequestListener {

	final PhotosWallCallback callback;

	ParsedCountCallback(PhotosWallCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(String retString) {
		try {
			int code = Integer.parseInt(retString);
			// With no callback, a valid code is dropped silently, but a parse failure still
			// reaches notifyFailure with the null callback.
			if (callback != null) {
				if (code >= 0) {	// no error
					callback.onSuccess(null, retString);
				} else {
					PhotosWallApi.notifyFailure(callback, new LXHTTPException());
				}
			}
		} catch (Exception e) {
			PhotosWallApi.notifyFailure(callback, new LXHTTPException(e));
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		PhotosWallApi.notifyFailure(callback, e);
	}

}
