/*
 * When a popup reference is held, the click only clears that reference; otherwise it shows the
 * task's status reason as a tip.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.view.View;

class TaskReasonClickListener implements View.OnClickListener {
	final TaskDetailFragment fragment;

	TaskReasonClickListener(TaskDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.popupWindow != null) {
			fragment.popupWindow = null;
		} else {
			fragment.showTip(fragment.task.getStatusReason());
		}

	}

}
