/*
 * Three-button bar on the photos wall. Button 1 exits the album picker, and button 2 does nothing.
 * Button 3 starts album creation, but only when PhotosWallApi reports that the albums belong to
 * the current user.
 */
package com.valleren.photoswall;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class PhotosWallButtonListener implements ThreeButtonListener {
	
	final PhotosWallActivity activity;
	
	PhotosWallButtonListener(PhotosWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View view) {
		activity.exitAlbumPicker();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
		if (PhotosWallApi.isCurrentUserAlbum()) {
			activity.startCreateAlbum();
		}
	}
}
