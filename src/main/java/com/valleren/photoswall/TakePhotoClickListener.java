package com.valleren.photoswall;

import android.view.View;

import com.valleren.feed.MediaPicker;

/**
 * Sets the picker flag before opening the camera.
 */
class TakePhotoClickListener implements View.OnClickListener {
	final PhotosWallActivity activity;
	
	TakePhotoClickListener(PhotosWallActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.feedPickerActive = true;
		MediaPicker.startCamera(activity);
	}
}
