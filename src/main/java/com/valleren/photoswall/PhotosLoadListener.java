/*
 * Handles the photo load result. On failure it posts message 99 to the activity's handler and sets
 * loadPage to 2. On success it resets loadPage to 0, stores the returned list, then has the
 * activity send the photos to its handler.
 */
package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;

import java.util.ArrayList;

class PhotosLoadListener implements PhotosWallCallback {
	final PhotosActivity activity;

	PhotosLoadListener(PhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(LXHTTPException exception) {
		this.activity.handler.sendEmptyMessage(99);
		this.activity.loadPage = 2;
	}

	@Override
	public void onSuccess(Object data, String message) {
		this.activity.loadPage = 0;

		this.activity.photos = (ArrayList<Photo>) data;

		this.activity.sendPhotosToHandler();
	}
}
