/*
 * Dismiss listener attached by AlbumMoveCallback on success; when the dialog closes, it hands the
 * callback's album to the activity's movePhotosToAlbum.
 */
package com.valleren.photoswall;

import android.content.DialogInterface;

class AlbumMoveDismissListener implements DialogInterface.OnDismissListener {
	final AlbumMoveCallback parent;
	
	AlbumMoveDismissListener(AlbumMoveCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		parent.activity.movePhotosToAlbum(parent.album);
	}
}
