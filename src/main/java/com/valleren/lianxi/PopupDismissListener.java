/*
 * When the guide popup closes, asks the task's activity to check permissions and prompt.
 */
package com.valleren.lianxi;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final PopupTask task;

	PopupDismissListener(PopupTask task) {
		this.task = task;
	}

	@Override
	public void onDismiss() {
		task.activity.checkPermissionsAndPrompt();
	}
}
