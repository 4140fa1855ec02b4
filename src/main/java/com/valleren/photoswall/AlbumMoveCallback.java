/*
 * Reports how moving photos into an album turned out. A failure prints the stack trace and posts
 * the moving-failed text to the progress dialog. A success posts the moving-succeeded text and
 * attaches an AlbumMoveDismissListener.
 */
package com.valleren.photoswall;

import com.valleren.lx.help.R;
import com.valleren.net.LXHTTPException;

class AlbumMoveCallback implements PhotosWallCallback {
	final PhotosWallActivity activity;
	final PhotosWallAlbum album;
	
	AlbumMoveCallback(PhotosWallActivity activity, PhotosWallAlbum album) {
		this.activity = activity;
		this.album = album;
	}

	@Override
	public void onFailure(LXHTTPException exception) {
		exception.printStackTrace();
		String failMsg = activity.getString(R.string.photos_wall_msg_moving_fail);
		PhotosWallApi.postDialogFailure(activity.progressDialog, activity.uiHandler, failMsg);
	}

	@Override
	public void onSuccess(Object object, String message) {
		String successMsg = activity.getString(R.string.photos_wall_msg_moving_success);
		PhotosWallApi.postDialogSuccess(activity.progressDialog, activity.uiHandler, successMsg);
		// The listener is attached after the success post, so movePhotosToAlbum runs with this
		// album only when that dialog is dismissed.
		PhotosWallApi.setDialogDismissListener(activity.progressDialog, new AlbumMoveDismissListener(this));
	}
}
