/*
 * Two-entry avatar menu. Index 0 splits the contact's large-thumbnail logo string on commas and
 * pages through the resulting URLs, and index 1 sets needCrop and starts image selection. Other
 * indices do nothing.
 */
package com.valleren.lx.help.contact;

import android.util.Log;

import com.valleren.util.CommonHelper;
import com.valleren.view.ItemSelectListener;

class MenuItemListener implements ItemSelectListener {
	final ContactInfoDetailsAct activity;

	MenuItemListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onItemSelected(int index) {
		switch (index) {
		case 0:
			Log.d("tag", "MENU_SEE_LOGO");
			String[] logoUrls = CommonHelper.getLargeThumbUrl(activity.contact.getcLogo()).split(",");
			CommonHelper.startImagePager(activity.activity, logoUrls, 0);
			break;

		case 1:
			// Set before selectImage is called, so any code that selectImage triggers already sees
			// the flag as true.
			activity.needCrop = true;
			Log.d("tag", "MENU_EDIT_LOGO");
			activity.selectImage();
			break;
		}
	}
}
