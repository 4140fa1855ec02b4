/*
 * When external storage is mounted, a tap calls CommonHelper.pickImagesNumbered with this activity
 * and fixed arguments; otherwise it shows the no-SD-card toast.
 */
package com.valleren.photoswall;

import android.view.View;

import com.valleren.util.CommonHelper;
import com.valleren.util.StorageUtil;

class PhotosUploadClickListener implements View.OnClickListener {
	final PhotosActivity activity;

	PhotosUploadClickListener(PhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (StorageUtil.isSdCardMounted()) {
			CommonHelper.pickImagesNumbered(this.activity, 50, 0, 1002, false, false, true);
		} else {
			StorageUtil.showNoSdCardToast();
		}
	}
}
