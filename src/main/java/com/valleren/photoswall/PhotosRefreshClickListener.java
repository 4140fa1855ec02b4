package com.valleren.photoswall;

import android.view.View;

class PhotosRefreshClickListener implements View.OnClickListener {
	final PhotosActivity activity;

	PhotosRefreshClickListener(PhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Asks for confirmation before selected photos are deleted.
		this.activity.confirmDeleteSelected();
	}
}
