package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

/**
 * Confirm does nothing.
 */
class AlbumEditNoopCallback implements ConfirmCallback {
	final PhotosWallAlbumEditActivity activity;
	
	AlbumEditNoopCallback(PhotosWallAlbumEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// nothing to do
	}
}
