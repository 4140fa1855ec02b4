package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

/**
 * The callback for getting photos of given album.
 */
final class AlbumPhotosCallback implements RequestListener {

	final PhotosWallCallback callback;
	final PhotosWallAlbum album;
	
	/**
	 * @param callback The client callback for getting photos.
	 * @param album The parent album of the photos getting.
	 */
	AlbumPhotosCallback(PhotosWallCallback callback, PhotosWallAlbum album) {
		this.callback = callback;
		this.album = album;
	}
	
	@Override
	public void onComplete(String retString) {
		// A null result from parsePhotos counts as a parse failure and goes to onFailure; a
		// non-null list, even an empty one, is passed on as success.
		ArrayList<Photo> items = PhotosWallApi.parsePhotos(album.getAlbumID(), retString);
		if (callback != null) {
			if (items == null) {
				callback.onFailure(new LXHTTPException("Getting photos encountered fatal error..."));
				return;
			} else {
				callback.onSuccess(items, retString);
			}
		}
		// Reached when the client was given the photo list, or when there is no client callback at
		// all.
		PhotosWallApi.dismissProgress();
	}

	@Override
	public void onError(LXHTTPException e) {
		PhotosWallApi.notifyFailure(callback, e);
	}

}
