/*
 * Completes album creation. It closes the progress dialog, reads the new album id from a response
 * body holding a plain integer, stores it on the album, and then passes the album to the client
 * callback. Errors go to PhotosWallApi.notifyFailure.
 */
package com.valleren.photoswall;

import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

final class CreateAlbumCallback implements RequestListener {

	final PhotosWallCallback callback;
	final PhotosWallAlbum album;
	
	CreateAlbumCallback(PhotosWallCallback callback, PhotosWallAlbum album) {
		this.callback = callback;
		this.album = album;
	}
	
	@Override
	public void onComplete(String retString) {
		PhotosWallApi.dismissProgress();
		// If the body is not an integer, for example "abc", only a log line is written. The album
		// is given id -1 and the client still receives onSuccess.
		int albumid = -1;
		try {
			albumid = Integer.parseInt(retString);
		} catch (Exception e) {
			Log.e("PhotosWallHandler", "Album id is invalid...");
		}
		album.setAlbumID(albumid);
		
		if (callback != null) {
			callback.onSuccess(album, retString);
		}
	}

	@Override
	public void onError(LXHTTPException e) {
		PhotosWallApi.notifyFailure(callback, e);
	}

}
