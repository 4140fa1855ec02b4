package com.valleren.photoswall;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

import java.util.ArrayList;

final class AlbumListRequestCallback implements RequestListener {

	final PhotosWallCallback callback;
	
	AlbumListRequestCallback(PhotosWallCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onComplete(String retString) {
		// A null album list is a parse failure. An empty list still counts as success.
		ArrayList<PhotosWallAlbum> albums = PhotosWallApi.parseAlbums(retString);
		if (callback != null) {
			if (albums == null) {
				callback.onFailure(new LXHTTPException("Getting albumList encountered fatal error..."));
				return;
			} else {
				callback.onSuccess(albums, retString);
			}
		}
		// Reached after success, or when there is no client callback.
		PhotosWallApi.dismissProgress();
	}

	@Override
	public void onError(LXHTTPException e) {
		PhotosWallApi.notifyFailure(callback, e);
	}
	
}
