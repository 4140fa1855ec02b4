/*
 * Receives the images picked from the photos wall and opens CreateUploadPicturesAct with them.
 * Location, voice and video picks are ignored.
 */
package com.valleren.photoswall;

import android.content.Intent;

import com.valleren.feed.MediaPickCallback;

import java.util.ArrayList;

class AlbumSelectListener implements MediaPickCallback {
	final PhotosWallActivity activity;
	
	AlbumSelectListener(PhotosWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImagesPicked(ArrayList<String> pathList) {
		Intent intent = new Intent(activity, CreateUploadPicturesAct.class);
		// A null list still starts the upload screen, just without the paths extra.
		if (pathList != null) {
			intent.putStringArrayListExtra("KEY_SELECTED_PHOTOS_PATH", pathList);
		}
		activity.startActivity(intent);
		// Clears the flag that PhotosWallMenuListener and UploadClickListener set before opening a
		// picker.
		activity.feedPickerActive = false;
	}

	@Override
	public void onLocationPicked(double latitude, double longitude, String name) {
		// nothing to do
	}

	@Override
	public void onVoicePicked(String filePath, int duration) {
		// nothing to do
	}

	@Override
	public void onVideoPicked(String filePath, int duration) {
		// nothing to do
	}
}
