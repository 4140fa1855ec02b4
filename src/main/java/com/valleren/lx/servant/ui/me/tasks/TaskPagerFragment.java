/*
 * Lists the tasks of one type, given by the "type" argument, in a pull-to-refresh list inside
 * TaskPagerActivity. Each resume and each pull calls loadTasks; the list response listener clears
 * tasks, calls addTasks and then finishLoading, while the error listener calls only finishLoading.
 * The adapter displays this same tasks list, so it is changed in place and followed by
 * notifyDataSetChanged.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.base.fragment.BaseFragment;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.task.Task;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView;
import com.valleren.util.CommonHelper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TaskPagerFragment extends BaseFragment {
	private ViewGroup rootView;
	private PullToRefreshListView listView;
	private ImageView emptyView;

	TaskListAdapter adapter;
	List<Task> tasks;
	TaskPagerActivity activity;
	private User user;
	private int taskType;

	/**
	 * Hides the loading image and ends the pull-to-refresh animation if one is running.
	 */
	final void finishLoading() {
		CommonHelper.showLoading(emptyView, false);
		if (listView.isRefreshing() == true) {
			listView.onRefreshComplete();
		}
	}

	/**
	 * Skips tasks whose taskType differs from this fragment's. Each kept task goes before the
	 * first existing one with taskTime <= its own, e.g. times [50,30] plus 40 gives [50,40,30];
	 * the whole list is then sorted with Task.TaskComparator, which sets the final order.
	 */
	final void addTasks(List<Task> taskList) {
		if (taskList == null || taskList.size() == 0)
			return;
		for (Task task : taskList) {
			if (task.taskType == taskType) {
				int index;
				for (index = 0; index < tasks.size(); index++) {
					if (tasks.get(index).taskTime <= task.taskTime) {
						break;
					}
				}
				tasks.add(index, task);
			}
		}

		
		 Task.TaskComparator comparator = new Task.TaskComparator(); Collections.sort(tasks, comparator);
		 
	}

	final void loadTasks() {
		ApiClient.enqueueRequest(10002000, new TaskResponseTypeToken(
				this), new TaskListResponseListener(this),
				new TaskListErrorListener(this));
	}

	private void initViews() {
		listView = (PullToRefreshListView) rootView
				.findViewById(ServantIds.listview);
		emptyView = (ImageView) rootView.findViewById(ServantIds.empty_view);
		CommonHelper.showLoading(emptyView, true);
		// A LinkedList shared with the adapter; loads mutate this instance rather than replacing
		// it.
		tasks = new LinkedList<Task>();
		adapter = new TaskListAdapter(activity, tasks);
		adapter.setFragment(this);
		listView.setAdapter(adapter);

		listView.getRefreshableView().setDividerHeight(0);
		
		listView.setOnItemClickListener(new TaskItemClickListener(this));
		listView.setOnRefreshListener(new TaskRefreshListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		user = ServantSession.getInstance().getUser();
		// Requires the host to be a TaskPagerActivity and the arguments to be set, or these lines
		// throw.
		activity = (TaskPagerActivity) getActivity();
		taskType = getArguments().getInt("type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(
				LayoutIds.me_task_main_activity, null);
		initViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, including the return from the detail screens.
		loadTasks();
	}

}
