/*
 * Sends the reject call for the displayed task with its record id and the fixed reason "没有原因" (no
 * reason); the reject type token and listeners handle the reply.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.view.View;

import com.valleren.lx.servant.common.http.ApiClient;

import java.util.HashMap;
import java.util.Map;

class TaskRejectClickListener implements View.OnClickListener {
	final TaskDetailFragment fragment;

	TaskRejectClickListener(TaskDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("msTaskRecordId", fragment.task.msTaskRecordId);
		params.put("reason", "没有原因");
		ApiClient.enqueueRequest(10002003, params,
				new TaskRejectTypeToken(this),
				new TaskRejectResponseListener(this),
				new TaskRejectErrorListener(this));

	}

}
