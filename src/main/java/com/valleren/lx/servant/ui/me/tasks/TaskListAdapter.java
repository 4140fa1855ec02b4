/*
 * Adapts a list of tasks to ListView rows. Each row shows the task's title, its formatted time,
 * its status text, and the cost label looked up in TaskType.taskCostsMap by the task's costs key.
 * The list is read on every call, so changes its owner makes show once the adapter is notified.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.model.task.Task;
import com.valleren.lx.servant.model.task.TaskType;
import com.valleren.util.DateUtil;

import java.util.List;

/**
 * 一页任务的列表（TaskPagerFragment 的任务表，按引用持有）：标题、时间、状态、费用
 */
class TaskListAdapter extends BaseAdapter {

	private final Context context;
	private final List<Task> tasks;
	private TaskPagerFragment fragment;

	TaskListAdapter(Context context, List<Task> tasks) {
		this.context = context;
		this.tasks = tasks;
	}

	void setFragment(TaskPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Task getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the task's msTaskId field, not its position.
		return tasks.get(position).msTaskId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the list passes one. Otherwise it inflates the item layout
		// without attaching it, because ListView attaches rows itself.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(LayoutIds.me_task_main_list_item, parent, false);
		// position must be in 0..getCount()-1. getItem goes straight to List.get, which throws
		// outside that range.
		Task task = getItem(position);
		((TextView) view.findViewById(ServantIds.title)).setText(task.title);
		((TextView) view.findViewById(ServantIds.task_time)).setText(DateUtil.formatDateTime(task.taskTime));
		((TextView) view.findViewById(ServantIds.task_status)).setText(task.getStatusText());
		((TextView) view.findViewById(ServantIds.task_cost)).setText(TaskType.taskCostsMap.get(task.costs));
		return view;
	}
}
