package com.valleren.photoswall;

import android.view.View;

class PhotosDeleteClickListener implements View.OnClickListener {
	final PhotosActivity activity;

	PhotosDeleteClickListener(PhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Asks for confirmation before selected photos are deleted.
		this.activity.confirmDeleteSelected();
	}
}
