/*
 * Menu listener for the single-option image menu. Item 0 saves the current image and any other
 * index is ignored.
 */
package com.valleren.photoswall;

import com.valleren.view.ItemSelectListener;

class SingleMenuListener implements ItemSelectListener {

	final PhotosWallImageViewerAct activity;
	
	SingleMenuListener(PhotosWallImageViewerAct act) {
		activity = act;
	}
	@Override
	public void onItemSelected(int item) {
		switch (item) {
		case 0: // 保存到手机
			activity.saveCurrentImage();
			break;

		default:
			break;
		}
	}

}
