/*
 * Upload button: sets feedPickerActive, then opens the numbered image picker if the SD card is
 * mounted and shows a toast otherwise. It makes the same call as menu item 0.
 */
package com.valleren.photoswall;

import android.view.View;

import com.valleren.util.CommonHelper;
import com.valleren.util.StorageUtil;

class UploadClickListener implements View.OnClickListener {
	final PhotosWallActivity activity;
	
	UploadClickListener(PhotosWallActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.feedPickerActive = true;
		if (StorageUtil.isSdCardMounted()) {
			CommonHelper.pickImagesNumbered(activity, 50, 0,
					1002, false, false, true);
		} else {
			StorageUtil.showNoSdCardToast();
		}
	}
}
