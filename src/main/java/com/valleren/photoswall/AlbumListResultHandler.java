/*
 * Processes the loaded album list before the client sees it. Each album gets its cover from the
 * network value, the list goes into the PhotosWallAlbumManager singleton, and the album with the
 * lowest id becomes current. The static PhotosWallApi.loadState is set to 3 on failure and 2 on
 * success before the wrapped callback runs. That callback gets null data, because the albums are
 * now read through the manager.
 */
package com.valleren.photoswall;

import android.text.TextUtils;

import com.valleren.net.LXHTTPException;

import java.util.ArrayList;

final class AlbumListResultHandler implements PhotosWallCallback {

	final PhotosWallCallback callback;
	
	AlbumListResultHandler(PhotosWallCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onFailure(LXHTTPException e) {
		PhotosWallApi.loadState = 3;
		if (callback != null) {
			callback.onFailure(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data, String retString) {
		// The data must be an ArrayList of PhotosWallAlbum, since it is cast without a check.
		ArrayList<PhotosWallAlbum> albums = (ArrayList<PhotosWallAlbum>) data;
		for (int i = 0; i < albums.size(); i++) {
			String coverImageUrl = "";
			if (TextUtils.isEmpty(coverImageUrl)) {
				coverImageUrl = albums.get(i).getCoverImageURLFromNet();
			}
			albums.get(i).setCoverImageURL(coverImageUrl, true);
		}

		// the album with the smallest id becomes the current photos album
		PhotosWallAlbumManager.getInstance().setAlbums(albums);
		// Starting from Integer.MAX_VALUE means the first album always wins the first test. For
		// example, ids 7, 3, 5 set the current album to 7 and then to 3.
		int itemLoc = Integer.MAX_VALUE;
		for (int i = 0; i < albums.size(); i++) {
			PhotosWallAlbum album = albums.get(i);
			if (album.getAlbumID() < itemLoc) {
				itemLoc = album.getAlbumID();
				PhotosWallAlbumManager.getInstance().setCurrentAlbum(album);
			}
		}
		
		PhotosWallApi.loadState = 2;
		if (callback != null) {
			callback.onSuccess(null, retString);
		}
	}

}
