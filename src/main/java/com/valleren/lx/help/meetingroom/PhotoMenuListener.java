/*
 * Handles the cover menu choice. Index 0 takes a photo through ImageSelectUtil, index 1 opens the
 * picker for a single image under request code 1000, and any other index does nothing.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.util.CommonHelper;
import com.valleren.util.ImageSelectUtil;
import com.valleren.view.ItemSelectListener;

/**
 * The cover's menu: 0 takes a photo, 1 picks one picture (its result is request 1000).
 */
final class PhotoMenuListener implements ItemSelectListener {
	final CustomImCreateAct activity;

	PhotoMenuListener(CustomImCreateAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(int index) {
		if (index == 0) {
			ImageSelectUtil.takePhoto(activity);
		} else if (index == 1) {
			CommonHelper.pickImages(activity, 1, 0, 1000);
		}
	}
}
