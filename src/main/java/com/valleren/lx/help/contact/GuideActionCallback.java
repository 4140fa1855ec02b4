/*
 * Guide callback that reaches through runnable.activity for the context, accountId and officeId it
 * passes to startContactDetailInfo.
 */
package com.valleren.lx.help.contact;

import com.valleren.guide.GuideCallback;
import com.valleren.util.CommonHelper;

class GuideActionCallback implements GuideCallback {
	final ShowGuideRunnable runnable;

	GuideActionCallback(ShowGuideRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onGuideAction(int type) {
		// Any guide action, whatever its type, opens the detail info page for the activity's
		// account and office.
		CommonHelper.startContactDetailInfo(runnable.activity.activity, runnable.activity.accountId, runnable.activity.officeId);
	}
}
