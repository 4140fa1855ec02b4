/*
 * Receives the result of the create-album request started from CreateNewButtonListener's activity.
 * On failure it sends message 99 and posts a failure text to the activity handler. On success it
 * cancels the shared progress, adds the album to PhotosWallAlbumManager, broadcasts an album-list
 * update with isUpdateAll true, then passes the album to saveNewAlbum.
 */
package com.valleren.photoswall;

import android.content.Intent;

import com.valleren.net.LXHTTPException;

class CreateAlbumListener implements PhotosWallCallback {
	final CreateNewButtonListener parent;

	CreateAlbumListener(CreateNewButtonListener buttonListener) {
		parent = buttonListener;
	}

	@Override
	public void onFailure(LXHTTPException e) {
		parent.activity.handler.sendEmptyMessage(99);
		PhotosWallApi.postProgressFailure(
				parent.activity.handler,
				parent.activity
						.getString(com.valleren.lx.res.StringIds.photos_wall_msg_creating_fail));
	}

	@Override
	public void onSuccess(Object object, String response) {
		PhotosWallApi.postProgressCancel(parent.activity.handler);
		// The success object must be a PhotosWallAlbum; any other type throws ClassCastException
		// here.
		PhotosWallAlbumManager.getInstance().addAlbum((PhotosWallAlbum) object);

		Intent intent = new Intent("com.valleren.help.photoswall.update.album.list");
		intent.putExtra("isUpdateAll", true);
		parent.activity.sendBroadcast(intent);

		parent.activity.saveNewAlbum((PhotosWallAlbum) object);
	}
}
