/*
 * Handles a failed task list request by showing the Volley error and ending the loading state, so
 * the spinner and refresh indicator stop while the current list stays.
 */
package com.valleren.lx.servant.ui.me.tasks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class TaskListErrorListener implements Response.ErrorListener {
	final TaskPagerFragment fragment;

	TaskListErrorListener(TaskPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);
		fragment.finishLoading();
	}

}
