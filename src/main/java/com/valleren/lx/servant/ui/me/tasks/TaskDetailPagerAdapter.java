/*
 * State pager adapter that builds one TaskDetailFragment per element of the activity's taskList,
 * passing the task as the Serializable argument "task".
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * 任务详情翻页：每个任务一页 TaskDetailFragment
 */
class TaskDetailPagerAdapter extends FragmentStatePagerAdapter {
	final TaskDetailPagerActivity activity;

	TaskDetailPagerAdapter(TaskDetailPagerActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list yields zero pages, so the pager has no item to request until taskList is
		// set.
		return activity.taskList == null ? 0 : activity.taskList.size();
	}

	@Override
	public Fragment getItem(int position) {
		Bundle args = new Bundle();
		args.putSerializable("task", activity.taskList.get(position));
		// Passing the task as arguments through Fragment.instantiate lets the system recreate the
		// fragment after state restore, which constructor parameters would not survive.
		return Fragment.instantiate(activity, TaskDetailFragment.class.getName(), args);
	}
}
