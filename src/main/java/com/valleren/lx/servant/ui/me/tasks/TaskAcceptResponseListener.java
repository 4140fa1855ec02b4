/*
 * Applies the server's answer to an accept request to the detail screen, reaching the fragment
 * through the click listener that sent it. On success the task is marked accepted, its status
 * label is refreshed and the button row is hidden; otherwise the server's error message is shown
 * as a short toast.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.task.TaskType;

class TaskAcceptResponseListener implements Response.Listener<ApiAbstractResponse.ApiResponse<Object>> {
	final TaskAcceptClickListener clickHandler;

	TaskAcceptResponseListener(TaskAcceptClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public void onResponse(ApiAbstractResponse.ApiResponse<Object> response) {
		if (response.isSuccess()) {
			clickHandler.fragment.task.status = TaskType.STATUS_ACCEPTED;
			// The label text is read back from the task after the status change, so it shows the
			// new accepted state.
			clickHandler.fragment.statusView.setText(clickHandler.fragment.task.getStatusText());
			// GONE removes both the accept and reject buttons and frees their space in the layout.
			clickHandler.fragment.buttonLayout.setVisibility(View.GONE);
			Toast.makeText(ServantUtils.getApplication(),
					"接受成功",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(ServantUtils.getApplication(),
					response.errorMsg,
					Toast.LENGTH_SHORT).show();
		}

	}

}
