/*
 * Turns the photo-list reply sent by loadPhotosWithPassword into a result code for the callback.
 * Any integer reply gives 4 for password albums and 1 for all others. A reply that does not parse
 * gives 0 and dismisses the shared progress. The raw reply string is passed along in every case.
 */
package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class PasswordCheckCallback implements RequestListener {

	final PhotosWallCallback callback;
	final PhotosWallAlbum album;

	PasswordCheckCallback(PhotosWallCallback callback, PhotosWallAlbum album) {
		this.callback = callback;
		this.album = album;
	}

	@Override
	public void onComplete(String response) {
		int response_type;

		try {
			// Only whether the reply parses matters; its numeric value is discarded.
			Integer.parseInt(response);

			if (album.getPrivacyType() == PhotosWallAlbum.PRIVACY_TYPE_PASSWORD) {
				response_type = 4;
			} else {
				response_type = 1;
			}

			callback.onSuccess(Integer.valueOf(response_type), response);
		} catch (Exception ex) {
			if (callback != null) {
				callback.onSuccess(Integer.valueOf(0), response);
			}

			PhotosWallApi.dismissProgress();
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		PhotosWallApi.notifyFailure(callback, e);
	}
}
