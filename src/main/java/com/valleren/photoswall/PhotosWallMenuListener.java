/*
 * Photos wall options menu: item 0 picks local images, item 1 starts the camera and item 2 starts
 * album creation.
 */
package com.valleren.photoswall;

import com.valleren.feed.MediaPicker;
import com.valleren.util.CommonHelper;
import com.valleren.util.StorageUtil;
import com.valleren.view.ItemSelectListener;

class PhotosWallMenuListener implements ItemSelectListener {
	final PhotosWallActivity activity;
	
	PhotosWallMenuListener(PhotosWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int position) {
		switch (position) {
		case 0: // 本地图片
			// The flag is set before the SD card check, so it is set whether or not the picker
			// opens.
			activity.feedPickerActive = true;
			if (StorageUtil.isSdCardMounted()) {
				// Same arguments as UploadClickListener, so both entry points open the picker the
				// same way.
				CommonHelper.pickImagesNumbered(activity, 50, 0,
						1002, false, false, true);
			} else {
				StorageUtil.showNoSdCardToast();
			}
			break;

		case 1: // 拍摄
			activity.feedPickerActive = true;
			MediaPicker.startCamera(activity);
			break;

		case 2: // 创建相册
			activity.startCreateAlbum();
			break;
		}
	}
}
