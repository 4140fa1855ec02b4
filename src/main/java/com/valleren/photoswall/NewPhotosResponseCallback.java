package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

/**
 * Parses the reply as photos that belong to no album, using -1 as the album id.
 */
final class NewPhotosResponseCallback implements RequestListener {

	final PhotosWallCallback callback;
	
	NewPhotosResponseCallback(PhotosWallCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onComplete(String retString) {
		PhotosWallApi.dismissProgress();
		ArrayList<Photo> items = PhotosWallApi.parsePhotos(-1, retString);
		if (callback != null) {
			// The client receives whatever parsePhotos returned, including null, and never
			// receives the raw reply text.
			callback.onSuccess(items, null);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		PhotosWallApi.notifyFailure(callback, e);
	}
	
}
