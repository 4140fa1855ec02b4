package com.valleren.photoswall;

import android.view.View;

/**
 * Any click asks to confirm deleting the album.
 */
class AlbumEditClickListener implements View.OnClickListener {
	final PhotosWallAlbumEditActivity activity;
	
	AlbumEditClickListener(PhotosWallAlbumEditActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.showDeleteConfirm();
	}
}
