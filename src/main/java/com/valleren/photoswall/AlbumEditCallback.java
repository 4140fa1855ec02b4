/*
 * Reports the result of an album edit request. On completion it first closes the shared progress
 * dialog, then passes the album and the raw response string to the client callback if one was
 * given. Errors go to PhotosWallApi.notifyFailure.
 */
package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class AlbumEditCallback implements RequestListener {

	final PhotosWallCallback callback;
	final PhotosWallAlbum album;
	
	AlbumEditCallback(PhotosWallCallback callback, PhotosWallAlbum album) {
		this.callback = callback;
		this.album = album;
	}
	
	@Override
	public void onComplete(String retString) {
		PhotosWallApi.dismissProgress();
		if (callback != null) {
			callback.onSuccess(album, retString);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		PhotosWallApi.notifyFailure(callback, e);
	}

}
