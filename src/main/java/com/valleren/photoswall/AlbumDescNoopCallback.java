package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

/**
 * Confirm does nothing.
 */
class AlbumDescNoopCallback implements ConfirmCallback {
	final PhotosWallAlbumEditActivity activity;
	
	AlbumDescNoopCallback(PhotosWallAlbumEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// nothing to do
	}
}
