package com.valleren.photoswall;

import android.text.TextUtils;

class NameTextListener implements TextCallback {

	final PhotosWallCreateNewActivity activity;

	NameTextListener(PhotosWallCreateNewActivity contextActivity) {
		activity = contextActivity;
	}

	/**
	 * An empty name disables the done button; any non-empty name enables it.
	 */
	@Override
	public void onTextChanged(String text) {
		if (TextUtils.isEmpty(text)) {
			activity.disableDoneButton();
		} else {
			activity.enableDoneButton();
		}
	}
}
