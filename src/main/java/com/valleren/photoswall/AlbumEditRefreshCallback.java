package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

/**
 * Confirm opens the privacy setting.
 */
class AlbumEditRefreshCallback implements ConfirmCallback {
	final PhotosWallAlbumEditActivity activity;
	
	AlbumEditRefreshCallback(PhotosWallAlbumEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.openPrivacySetting();
	}
}
