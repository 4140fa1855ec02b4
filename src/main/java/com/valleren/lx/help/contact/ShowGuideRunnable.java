/*
 * Builds a guide popup for a given page index on ContactInfoDetailsAct and shows it unless that
 * page was the last one recorded. The activity's popup and pendingCount fields are shared state,
 * and each run overwrites both.
 */
package com.valleren.lx.help.contact;

import com.valleren.guide.GuidePopup;

class ShowGuideRunnable implements Runnable {
	final ContactInfoDetailsAct activity;
	final int pageIndex;

	ShowGuideRunnable(ContactInfoDetailsAct act, int index) {
		activity = act;
		pageIndex = index;
	}

	@Override
	public void run() {
		// A fresh popup replaces any earlier one each run, and the callback is bound to this page
		// index.
		activity.popup = new GuidePopup(activity.activity, pageIndex);
		activity.popup.setCallback(new GuideActionCallback(this));
		// The guide is shown only when the page differs from the last mode, so running twice for
		// the same page shows it once.
		if (activity.pendingCount != pageIndex)
			activity.popup.show();
		// pendingCount is updated whether or not the popup was shown.
		activity.pendingCount = pageIndex;
	}
}
