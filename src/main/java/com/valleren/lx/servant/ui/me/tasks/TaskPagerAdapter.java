/*
 * Fixed two-page adapter that creates a TaskPagerFragment per page and tells it which task type to
 * load through the "type" argument.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valleren.lx.servant.model.task.Task;

/**
 * 两页任务：第 0 页是普通任务，第 1 页是讨好任务
 */
class TaskPagerAdapter extends FragmentPagerAdapter {
	final TaskPagerActivity activity;

	TaskPagerAdapter(TaskPagerActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle args = new Bundle();
		// Any position other than 0 maps to TYPE_FAWN, so adding a third page means extending this
		// mapping along with getCount.
		args.putInt("type", position == 0 ? Task.TYPE_NORMAL : Task.TYPE_FAWN);
		return Fragment.instantiate(activity, TaskPagerFragment.class.getName(), args);
	}
}
