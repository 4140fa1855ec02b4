/*
 * Clears the main activity's pendingUpdate flag whenever the attached popup is dismissed.
 */
package com.valleren.lianxi;

import android.widget.PopupWindow;

class MainActDismissListener implements PopupWindow.OnDismissListener {
	final MainAct activity;

	MainActDismissListener(MainAct activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.pendingUpdate = false;
	}
}
