package com.valleren.photoswall;

import com.valleren.model.ConfirmCallback;

/**
 * Confirm opens the privacy setting.
 */
class AlbumPrivacyCallback implements ConfirmCallback {
	final PhotosWallAlbumEditActivity activity;
	
	AlbumPrivacyCallback(PhotosWallAlbumEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.openPrivacySetting();
	}
}
