/*
 * Gson token that captures ApiResponse<Task.TaskResponse> for the task list reply; the stored
 * fragment plays no part in parsing.
 */
package com.valleren.lx.servant.ui.me.tasks;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.task.Task;

/**
 * Gson type of the task list reply.
 */
class TaskResponseTypeToken extends TypeToken<ApiAbstractResponse.ApiResponse<Task.TaskResponse>> {
	final TaskPagerFragment fragment;

	TaskResponseTypeToken(TaskPagerFragment fragment) {
		this.fragment = fragment;
	}
}
