/*
 * Handler for the album edit activity that acts only on message 99, which AlbumEditSaveCallback
 * sends on failure. It posts the dealing-error text as a progress failure, and all other codes are
 * ignored.
 */
package com.valleren.photoswall;

import android.os.Handler;
import android.os.Message;

import com.valleren.lx.help.R;

class AlbumEditHandler extends Handler {
	final PhotosWallAlbumEditActivity activity;
	
	AlbumEditHandler(PhotosWallAlbumEditActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 99:
			PhotosWallApi.postProgressFailure(activity.handler, activity.getString(R.string.photos_wall_msg_dealing_error));
			break;
		}
	}
}
