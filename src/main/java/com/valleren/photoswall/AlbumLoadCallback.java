package com.valleren.photoswall;

import android.text.TextUtils;

import com.valleren.net.LXHTTPException;

import java.util.ArrayList;

/**
 * Fills the activity's albums and also publishes them to the shared album manager.
 */
class AlbumLoadCallback implements PhotosWallCallback {
	final PhotosWallActivity activity;
	
	AlbumLoadCallback(PhotosWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(LXHTTPException exception) {
		activity.uiHandler.sendEmptyMessage(99);
	}

	@Override
	public void onSuccess(Object object, String message) {
		// object must be an ArrayList of PhotosWallAlbum; anything else throws ClassCastException.
		activity.albums = (ArrayList<PhotosWallAlbum>) object;
		// The list is handed to the adapter by message 0 on the main thread (refreshAdapter): this
		// runs on the request thread, where the views may not be touched.

		for (int i = 0; i < activity.albums.size(); i++) {
			PhotosWallAlbum album = activity.albums.get(i);
			// url starts null, so every cover comes from getCoverImageURLFromNet().
			String url = null;
			if (TextUtils.isEmpty(url))
				url = album.getCoverImageURLFromNet();
			album.setCoverImageURL(url, true);
		}
		PhotosWallAlbumManager.getInstance().setAlbums(activity.albums);
		// Message 0 redraws the list before the progress dialog is cancelled.
		activity.uiHandler.sendEmptyMessage(0);
		PhotosWallApi.postDialogCancel(activity.progressDialog, activity.uiHandler);
	}
}
