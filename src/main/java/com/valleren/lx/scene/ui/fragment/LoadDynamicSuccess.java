/*
 * Stores the loaded dynamic on the detail fragment, then clears its notification and refreshes the
 * detail, in that order.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;

/**
 * The dynamic arrived: the page shows it and loads its comments; a dynamic that is gone shows the server's message and closes the page.
 */
class LoadDynamicSuccess implements Response.Listener<BaseServerResponse<ScDynamic>> {

	final ScDynamicDetailFragment owner;

	LoadDynamicSuccess(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseServerResponse<ScDynamic> response) {
		// A null, failed or empty response closes the page. The server's message is used when
		// present, otherwise a fixed text.
		if (response == null || !response.isSuccess() || response.result == null) {
			owner.showToast(response == null || response.msg == null ? "动态不存在" : response.msg);
			owner.finishActivity();
			return;
		}
		owner.dynamic = response.result;
		// The app id is copied onto the dynamic before the notification is cleared and the detail
		// is refreshed.
		owner.dynamic.setAppId(owner.getAppId());
		owner.removeNotification();
		owner.refreshDetail();
	}
}
