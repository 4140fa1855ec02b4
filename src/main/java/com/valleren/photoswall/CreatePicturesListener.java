/*
 * Menu handler on the upload screen. Item 0 starts the camera, and item 1 opens the numbered image
 * picker. Other positions are ignored.
 */
package com.valleren.photoswall;

import com.valleren.feed.MediaPicker;
import com.valleren.util.CommonHelper;
import com.valleren.util.StorageUtil;
import com.valleren.view.ItemSelectListener;

class CreatePicturesListener implements ItemSelectListener {
	final CreateUploadPicturesAct activity;
	
	CreatePicturesListener(CreateUploadPicturesAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position) {
		switch (position) {
		case 0: // camera
			MediaPicker.startCamera(activity);
			break;
		case 1: // album
			// The picker opens only while the SD card is mounted; otherwise a toast is shown.
			if (StorageUtil.isSdCardMounted()) {
				// Passes the count and list of the already selected paths along with the request.
				CommonHelper.pickImagesNumberedFromList(activity, 50,
						activity.selectedPhotoPaths.size(), 11, false, false, true,
						activity.selectedPhotoPaths);
			} else {
				StorageUtil.showNoSdCardToast();
			}
			break;
		}
	}
}
