/*
 * Calls the activity's openManagePhotos on every tap of the menu view.
 */
package com.valleren.photoswall;

import android.view.View;

class PhotosMenuClickListener implements View.OnClickListener {
	final PhotosActivity activity;

	PhotosMenuClickListener(PhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.openManagePhotos();
	}
}
