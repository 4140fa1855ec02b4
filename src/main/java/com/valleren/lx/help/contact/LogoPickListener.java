/*
 * Action callback for the avatar: for one's own contact it shows the activity's head-picture
 * dialog, and for anyone else it opens the image pager on the URL array given at construction,
 * starting at index 0.
 */
package com.valleren.lx.help.contact;

import com.valleren.util.CommonHelper;
import com.valleren.view.ActionCallback;

class LogoPickListener implements ActionCallback {
	final ContactInfoDetailsAct activity;
	final String[] logoUrls;

	LogoPickListener(ContactInfoDetailsAct act, String[] urls) {
		activity = act;
		logoUrls = urls;
	}

	@Override
	public void onAction() {
		if (activity.isSelfContact()) {
			activity.showHeadDialog();
		} else {
			CommonHelper.startImagePager(activity.activity, logoUrls, 0);
		}
	}
}
