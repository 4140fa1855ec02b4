/*
 * Creates the guide popup with id 26, stores it in the activity's field, and makes the activity
 * its dismiss listener before showing it.
 */
package com.valleren.lx.servant.ui;

import com.valleren.guide.GuidePopup;

class GuideShowTask implements Runnable {
	final HomeActivity activity;

	GuideShowTask(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.guideDialog = new GuidePopup(activity, 26);
		activity.guideDialog.setOnDismissListener(activity);
		activity.guideDialog.show();
	}
}
