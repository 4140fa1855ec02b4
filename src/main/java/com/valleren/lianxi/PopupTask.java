/*
 * Creates a fresh GuidePopup for the tab index and wires its dismiss and item callbacks. It shows
 * the popup only when the index differs from the activity's currentType, then records the index. A
 * second run with the same index replaces popupMenu but shows nothing.
 */
package com.valleren.lianxi;

import com.valleren.guide.GuidePopup;

class PopupTask implements Runnable {
	final MainAct activity;
	final int tabIndex;

	PopupTask(MainAct activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void run() {
		activity.popupMenu = new GuidePopup(activity.activity, tabIndex);
		activity.popupMenu.setOnDismissListener(new PopupDismissListener(this));
		activity.popupMenu.setCallback(new PopupItemListener(this));
		if (activity.currentType != tabIndex) {
			activity.popupMenu.show();
		}
		activity.currentType = tabIndex;
	}
}
