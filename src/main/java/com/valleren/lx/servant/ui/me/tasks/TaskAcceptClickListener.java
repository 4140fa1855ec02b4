/*
 * Sends the accept call for the task shown in a TaskDetailFragment when the bound view is clicked.
 * The request carries only the task's record id, and the type token, response listener and error
 * listener each get this listener so they can reach the fragment.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.view.View;

import com.valleren.lx.servant.common.http.ApiClient;

import java.util.HashMap;
import java.util.Map;

class TaskAcceptClickListener implements View.OnClickListener {
	final TaskDetailFragment fragment;

	TaskAcceptClickListener(TaskDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("msTaskRecordId", fragment.task.msTaskRecordId);
		ApiClient.enqueueRequest(10002002, params,
				new TaskAcceptTypeToken(this),
				new TaskAcceptResponseListener(this),
				new TaskAcceptErrorListener(this));
	}

}
