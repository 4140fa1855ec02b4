/*
 * Completes a vote publish: it dismisses the progress, then either shows the failure text or posts
 * the server's ScDynamic and closes with RESULT_OK.
 */
package com.valleren.lx.scene.ui.fragment;

import android.app.Activity;

import com.android.volley.Response;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;

/**
 * The vote is published: the lists show it, and the screen closes with success (the main screen then opens one's own dynamics).
 */
class PublishSuccessListener implements Response.Listener<BaseServerResponse<ScDynamic>> {

	final ScVotePublishFrag owner;
	final ScDynamic dynamic;

	PublishSuccessListener(ScVotePublishFrag owner, ScDynamic dynamic) {
		this.owner = owner;
		this.dynamic = dynamic;
	}

	@Override
	public void onResponse(BaseServerResponse<ScDynamic> response) {
		owner.dismissProgress();
		// A success without a result counts as a failure; the server's msg is shown when present,
		// otherwise the fixed text.
		if (response == null || !response.isSuccess() || response.result == null) {
			owner.showToast(response == null || response.msg == null ? "发布失败" : response.msg);
			return;
		}
		// The server copy gets the owner's app id before it is posted through DynamicPublisher,
		// keyed by the add-dynamic URL.
		response.result.setAppId(owner.getAppId());
		DynamicPublisher.post(SceneApi.addDynamic(), response, response.result);
		// The result is set before finishing, so the calling screen receives RESULT_OK.
		owner.getActivity().setResult(Activity.RESULT_OK);
		owner.finishActivity();
	}
}
