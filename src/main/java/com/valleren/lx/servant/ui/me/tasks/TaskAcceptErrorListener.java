/*
 * Handles a failed accept request by passing the Volley error to the shared activity error
 * display; the task's status, its status label and the button row are left unchanged.
 */
package com.valleren.lx.servant.ui.me.tasks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

class TaskAcceptErrorListener implements Response.ErrorListener {
	final TaskAcceptClickListener clickHandler;

	TaskAcceptErrorListener(TaskAcceptClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		BaseFragmentActivity.showRequestError(error);

	}
}
