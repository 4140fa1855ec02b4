/*
 * Reloads the fragment's tasks on pull-to-refresh; the list listeners then call finishLoading,
 * which ends the refresh animation.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.widget.ListView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

class TaskRefreshListener implements OnRefreshListener<ListView> {
	final TaskPagerFragment fragment;

	TaskRefreshListener(TaskPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.loadTasks();
	}

}
