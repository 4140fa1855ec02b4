/*
 * Reads the move response as an integer status. A negative code or a body that cannot be parsed is
 * reported through PhotosWallApi.notifyFailure. Only a code of zero or more closes the progress
 * dialog and calls onSuccess with null data.
 */
package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * The callback for moving photos to destination album.
 */
final class MovePhotosCallback implements RequestListener {

	final PhotosWallCallback callback;
	
	MovePhotosCallback(PhotosWallCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onComplete(String retString) {
		// For example, "-2" fails with "Moving photos response -2", "ok" fails with the parse
		// exception wrapped inside, and "3" succeeds.
		try {
			int code = Integer.parseInt(retString);
			if (code < 0) {
				PhotosWallApi.notifyFailure(callback, new LXHTTPException("Moving photos response " + code));
				return;
			}
		} catch (Exception e) {
			PhotosWallApi.notifyFailure(callback, new LXHTTPException(e));
			return;
		}
		PhotosWallApi.dismissProgress();
		if (callback != null) {
			callback.onSuccess(null, retString);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		PhotosWallApi.notifyFailure(callback, e);
	}
	
}
