/*
 * Drives the album edit screen's three-button bar. Button 1 finishes the activity with arguments
 * (1, -1), and button 2 does nothing. Button 3 calls prepareSave, shows a progress message and
 * sends activity.album to PhotosWallApi.updateAlbum with an AlbumEditSaveCallback.
 */
package com.valleren.photoswall;

import android.view.View;

import com.valleren.lx.help.R;
import com.valleren.view.ThreeButtonListener;

class AlbumEditButtonListener implements ThreeButtonListener {
	final PhotosWallAlbumEditActivity activity;
	
	AlbumEditButtonListener(PhotosWallAlbumEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View view) {
		activity.finishWithResult(1, -1);
	}

	@Override
	public void onButton2Click(View view) {

	}

	@Override
	public void onButton3Click(View view) {
		activity.prepareSave();
		PhotosWallApi.showProgress(activity, activity.getString(R.string.photos_wall_msg_dealing));
		PhotosWallApi.updateAlbum(activity, activity.album, new AlbumEditSaveCallback(this));
	}
}
