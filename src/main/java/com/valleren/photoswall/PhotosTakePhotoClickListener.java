package com.valleren.photoswall;

import android.view.View;

import com.valleren.feed.MediaPicker;

class PhotosTakePhotoClickListener implements View.OnClickListener {
	final PhotosActivity activity;

	PhotosTakePhotoClickListener(PhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Opens the camera with the activity as host so the result returns there.
		MediaPicker.startCamera(this.activity);
	}
}
