/*
 * Handles the server reply to PhotosWallApi.setMegaAuth. A negative integer reply, or one that
 * does not parse, goes to the callback as a failure. Otherwise the (mType, megaMType) pair is
 * stored in the shared megaAuthMap, the shared progress is dismissed, and the callback gets
 * onSuccess with a null object.
 */
package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class MovePhotosResultCallback implements RequestListener {

	final PhotosWallCallback callback;
	/**
	 * This is the mType captured when the request was built, so later setMType calls do not change
	 * which key gets written.
	 */
	final long mType;
	final long megaMType;

	MovePhotosResultCallback(PhotosWallCallback callback, long mType, long megaMType) {
		this.callback = callback;
		this.mType = mType;
		this.megaMType = megaMType;
	}

	@Override
	public void onComplete(String response) {
		try {
			int code = Integer.parseInt(response);

			// Zero and positive codes count as success; for example, "-2" fails and "0" succeeds.
			if (code < 0) {
				PhotosWallApi.notifyFailure(callback, new LXHTTPException("Moving photos response " + code));
				return;
			}
		} catch (Exception ex) {
			PhotosWallApi.notifyFailure(callback, new LXHTTPException(ex));
			return;
		}

		if (PhotosWallApi.megaAuthMap != null) {
			PhotosWallApi.megaAuthMap.put(mType, megaMType);
		}

		PhotosWallApi.dismissProgress();
		if (callback != null) {
			callback.onSuccess(null, response);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		PhotosWallApi.notifyFailure(callback, e);
	}
}
