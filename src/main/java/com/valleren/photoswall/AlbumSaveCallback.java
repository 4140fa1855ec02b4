package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * The callback for saving an album.
 */
final class AlbumSaveCallback implements RequestListener {

	/**
	 * The album is not changed here. The same object goes back to the client on success.
	 */
	final PhotosWallCallback callback;
	final PhotosWallAlbum album;
	
	/**
	 * @param callback The client's callback object.
	 * @param album The album to save.
	 */
	AlbumSaveCallback(PhotosWallCallback callback, PhotosWallAlbum album) {
		this.callback = callback;
		this.album = album;
	}
	
	@Override
	public void onComplete(String retString) {
		// The dialog closes whatever the reply holds; the reply text is passed on without any
		// check.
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
