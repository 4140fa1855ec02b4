package com.valleren.photoswall;

import android.view.View;

/**
 * Any click asks to confirm deleting the album.
 */
class AlbumDeleteClickListener implements View.OnClickListener {
	final PhotosWallAlbumEditActivity activity;
	
	AlbumDeleteClickListener(PhotosWallAlbumEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.showDeleteConfirm();
	}
}
