/*
 * Moves the detail pager back by one task with a smooth scroll, decrementing the activity's
 * currentItem first; onPageSelected then refreshes the buttons.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.view.View;

class TaskPreviousClickListener implements View.OnClickListener {


	final TaskDetailPagerActivity activity;

	TaskPreviousClickListener(
			TaskDetailPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.currentItem--;
		activity.viewPager.setCurrentItem(activity.currentItem, true);
	}

}
