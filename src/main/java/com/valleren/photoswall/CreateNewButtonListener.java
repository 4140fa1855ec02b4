package com.valleren.photoswall;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Three-button bar for the create screen; the second button does nothing.
 */
class CreateNewButtonListener implements ThreeButtonListener {

	final PhotosWallCreateNewActivity activity;

	CreateNewButtonListener(PhotosWallCreateNewActivity contextActivity) {
		activity = contextActivity;
	}

	@Override
	public void onButton1Click(View v) {
		activity.finishWithResult(1, -1);
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		// The album is created only when the done button is enabled, and prepareSave() runs before
		// the request is built.
		if (activity.isDoneButtonEnabled()) {
			activity.prepareSave();
			PhotosWallApi.showProgress(activity, activity.getString(com.valleren.lx.res.StringIds.photos_wall_msg_creating));
			PhotosWallApi.createAlbum(activity, activity.newAlbum, new CreateAlbumListener(this));
		}
	}
}
