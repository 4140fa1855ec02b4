package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

/**
 * Confirm does nothing.
 */
class AlbumEditEmptyCallback implements ConfirmCallback {
	final PhotosWallAlbumEditActivity activity;
	
	AlbumEditEmptyCallback(PhotosWallAlbumEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// nothing to do
	}
}
