/*
 * Handles guide popup actions. Type 10003 switches to the office for channel 3, type 10002 opens
 * the current account's contact detail, and any other type is ignored.
 */
package com.valleren.lianxi;

import com.valleren.guide.GuideCallback;
import com.valleren.util.CommonHelper;

class PopupItemListener implements GuideCallback {
	final PopupTask task;

	PopupItemListener(PopupTask task) {
		this.task = task;
	}

	@Override
	public void onGuideAction(int type) {
		if (type == 10003) {
			task.activity.switchOffice(task.activity.officeForChannel(3L));
		} else if (type == 10002) {
			CommonHelper.seeContactDetail(task.activity.activity, LXApplication.getInstance().getAccountId());
		}
	}
}
