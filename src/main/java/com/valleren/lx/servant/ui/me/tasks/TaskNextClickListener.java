/*
 * Advances the detail pager by one task with a smooth scroll, updating the activity's currentItem
 * first; onPageSelected then refreshes the buttons.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.view.View;

class TaskNextClickListener implements View.OnClickListener {
	final TaskDetailPagerActivity activity;

	TaskNextClickListener(TaskDetailPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.currentItem++;
		activity.viewPager.setCurrentItem(activity.currentItem, true);
	}

}
