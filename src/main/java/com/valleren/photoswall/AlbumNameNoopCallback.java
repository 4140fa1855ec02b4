package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

/**
 * Confirm does nothing.
 */
class AlbumNameNoopCallback implements ConfirmCallback {
	final PhotosWallAlbumEditActivity activity;
	
	AlbumNameNoopCallback(PhotosWallAlbumEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// nothing to do
	}
}
