/*
 * Dispatches the image viewer's menu choices by index. 0 sets the upload URL as the account's
 * logo, 1 saves the current image, and 2 makes the shown image the current album's cover. Choice 2
 * shows a progress dialog and calls PhotosWallApi.updateAlbumCover, and CoverImageUploadCallback
 * reports the outcome back to this activity. Other indexes do nothing.
 */
package com.valleren.photoswall;

import android.text.TextUtils;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.R;
import com.valleren.view.ItemSelectListener;

class ImageViewerMenuListener implements ItemSelectListener {

	final PhotosWallImageViewerAct activity;
	
	ImageViewerMenuListener(PhotosWallImageViewerAct act) {
		activity = act;
	}
	
	@Override
	public void onItemSelected(int item) {
		switch (item) {
		case 0: // 设置logo
			activity.setImageAsLogo(activity.uploadUrl, LXApplication.getInstance().getAccountId());
			break;

		case 1: // 保存到手机
			activity.saveCurrentImage();
			break;

		case 2: // 设为相册封面
			// Uses the page now shown in the pager, so the index matches netImageUrls.
			String imageViewUrl = activity.netImageUrls[activity.viewPager.getCurrentItem()];
			// An empty or null URL stops here with a toast, before any progress dialog is shown.
			if (TextUtils.isEmpty(imageViewUrl)) {
				Toast.makeText(activity.context, "图片路径异常", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			PhotosWallApi.showProgress(activity.context, activity.context.getString(R.string.photos_wall_msg_dealing));
			PhotosWallApi.updateAlbumCover(activity.context, PhotosWallAlbumManager.getInstance().getCurrentAlbum(), imageViewUrl, new CoverImageUploadCallback(this, imageViewUrl));
			break;

		default:
			break;
		}	
	}
	
}
