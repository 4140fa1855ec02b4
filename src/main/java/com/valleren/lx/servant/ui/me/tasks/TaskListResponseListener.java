/*
 * Replaces the fragment's task list with the server's result on success, or toasts the error and
 * keeps the old list; either way loading ends.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.widget.Toast;

import com.android.volley.Response;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.task.Task;

class TaskListResponseListener implements
		Response.Listener<ApiAbstractResponse.ApiResponse<Task.TaskResponse>> {
	final TaskPagerFragment fragment;

	TaskListResponseListener(TaskPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(ApiAbstractResponse.ApiResponse<Task.TaskResponse> response) {
		if (response.isSuccess()) {
			// Clearing first makes each load a full replacement; addTasks then keeps only tasks of
			// this fragment's type.
			fragment.tasks.clear();
			fragment.addTasks(response.result.msTaskList);
			fragment.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(fragment.activity, response.errorMsg,
					Toast.LENGTH_SHORT).show();
		}
		fragment.finishLoading();
	}

}
