/*
 * Relays the result of an album request to a PhotosWallCallback. Success hands back the album and
 * the raw response string, and errors go to PhotosWallApi.notifyFailure. Unlike the edit and save
 * callbacks, onComplete does not call PhotosWallApi.dismissProgress.
 */
package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class AlbumCallbackWithoutDialog implements RequestListener {

	final PhotosWallCallback callback;
	final PhotosWallAlbum album;
	
	AlbumCallbackWithoutDialog(PhotosWallCallback callback, PhotosWallAlbum album) {
		this.callback = callback;
		this.album = album;
	}
	
	@Override
	public void onComplete(String retString) {
		if (callback != null) {
			callback.onSuccess(album, retString);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		PhotosWallApi.notifyFailure(callback, e);
	}

}
