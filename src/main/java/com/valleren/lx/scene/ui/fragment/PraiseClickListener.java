/*
 * Sends a praise request for the detail fragment's dynamic, skipping it when no dynamic is loaded
 * or the dynamic is already marked as praised. On success, the returned ScDynamic is posted
 * through DynamicPublisher, keyed by the praise URL. A failure shows the server's message, a fixed
 * failure text, or the Volley error.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.common.base.BaseFragmentActivity;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;

import java.util.HashMap;
import java.util.Map;

/**
 * The praise button praises the dynamic once; the server's copy (with the new count) goes to the open screens.
 */
class PraiseClickListener implements View.OnClickListener {

	final ScDynamicDetailFragment owner;

	PraiseClickListener(ScDynamicDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.dynamic == null) {
			return;
		}
		if (owner.dynamic.isPraised()) {
			owner.showToast("你已经赞过了");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sceneId", owner.getSceneId());
		params.put("dynamicId", owner.dynamic.getDynamicId());
		// sceneId and dynamicId identify the target, and the anonymous TypeToken lets the client
		// parse the reply into BaseServerResponse<ScDynamic>.
		SceneHttpClient.post(SceneApi.getPraiseUrl(), params, new TypeToken<BaseServerResponse<ScDynamic>>() {
		}, new Response.Listener<BaseServerResponse<ScDynamic>>() {
			@Override
			public void onResponse(BaseServerResponse<ScDynamic> response) {
				// A success without a result counts as a failure, because there is no dynamic to
				// publish.
				if (response == null || !response.isSuccess() || response.result == null) {
					// The server's msg is shown when there is one; otherwise the fixed failure
					// text is shown, which also covers a null response.
					owner.showToast(response == null || response.msg == null ? "赞失败" : response.msg);
					return;
				}
				DynamicPublisher.post(SceneApi.getPraiseUrl(), response, response.result);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				BaseFragmentActivity.showRequestError(error);
			}
		});
	}
}
