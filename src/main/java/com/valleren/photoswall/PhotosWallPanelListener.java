/*
 * Same behaviour as PhotosWallButtonListener. Button 1 exits the album picker, and button 2 does
 * nothing. Button 3 starts album creation only for the current user's albums.
 */
package com.valleren.photoswall;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class PhotosWallPanelListener implements ThreeButtonListener {
	
	final PhotosWallActivity activity;
	
	PhotosWallPanelListener(PhotosWallActivity activity) {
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
