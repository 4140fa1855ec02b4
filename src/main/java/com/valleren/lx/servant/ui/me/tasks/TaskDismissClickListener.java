/*
 * Closes the detail pager activity when the dismiss button is clicked, returning to the screen
 * that started it.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.view.View;

class TaskDismissClickListener implements View.OnClickListener {

	final TaskDetailPagerActivity activity;

	TaskDismissClickListener(TaskDetailPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
