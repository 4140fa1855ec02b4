/*
 * Receives the result of the album update started by AlbumEditButtonListener. On failure it
 * restores the activity's backup, sends message 99 to AlbumEditHandler and also posts the
 * dealing-error text directly. On success it finishes the activity with arguments (0, -1) and
 * cancels the progress display.
 */
package com.valleren.photoswall;

import com.valleren.lx.help.R;
import com.valleren.net.LXHTTPException;

class AlbumEditSaveCallback implements PhotosWallCallback {
	final AlbumEditButtonListener parent;
	
	AlbumEditSaveCallback(AlbumEditButtonListener listener) {
		this.parent = listener;
	}

	@Override
	public void onFailure(LXHTTPException exception) {
		parent.activity.restoreBackup();
		parent.activity.handler.sendEmptyMessage(99);
		PhotosWallApi.postProgressFailure(parent.activity.handler,
				parent.activity.getString(R.string.photos_wall_msg_dealing_error));
	}

	@Override
	public void onSuccess(Object object, String message) {
		parent.activity.finishWithResult(0, -1);
		PhotosWallApi.postProgressCancel(parent.activity.handler);
	}
}
