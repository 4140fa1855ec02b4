/*
 * Handles the server's answer to an approval. A missing or unsuccessful answer shows the server's
 * message, or a generic failure toast, and stops. A success cancels the fragment's notification,
 * if it has one, and shows a confirmation toast.
 */
package com.valleren.lx.scene.ui.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.valleren.lx.common.notify.NotificationCenter;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.servant.common.ServantUtils;

/**
 * The applicant may publish now; the application's notification goes.
 */
class AcceptApplySuccessListener implements Response.Listener<BaseServerResponse<Object>> {

	final ScCheckApplyFragment owner;

	AcceptApplySuccessListener(ScCheckApplyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseServerResponse<Object> response) {
		if (response == null || !response.isSuccess()) {
			Toast.makeText(ServantUtils.getContext(), response == null || response.msg == null ? "操作失败" : response.msg, Toast.LENGTH_SHORT).show();
			return;
		}
		// A notificationId of 0 is taken to mean there is no notification to cancel.
		if (owner.notificationId != 0) {
			NotificationCenter.getInstance().cancel(owner.notificationId);
		}
		Toast.makeText(ServantUtils.getContext(), "已同意申请", Toast.LENGTH_SHORT).show();
	}
}
