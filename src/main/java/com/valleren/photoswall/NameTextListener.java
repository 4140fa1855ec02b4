package com.valleren.photoswall;

import android.text.TextUtils;

class NameTextListener implements TextCallback {

	final PhotosWallCreateNewActivity activity;

	NameTextListener(PhotosWallCreateNewActivity contextActivity) {
		activity = contextActivity;
	}

	/**
	 * Empty text resets the items; any non-empty text shows the delete confirmation.
	 */
	@Override
	public void onTextChanged(String text) {
		if (TextUtils.isEmpty(text)) {
			activity.initItems();
		} else {
			activity.showDeleteConfirm();
		}
	}
}
