/*
 * Runs the confirmed action when the first button is pressed. Type 1 posts a comment deletion,
 * type 4 posts a report, and every other type posts a deletion of the dynamic, each with the scene
 * and dynamic ids. The answer is parsed as a response holding a dynamic. ChangeListener then shows
 * the server's message on failure, thanks the user for a report, or hands the change to
 * DynamicPublisher for the open screens.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.common.base.BaseFragmentActivity;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.TrendComment;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;
import com.valleren.view.TwoButtonCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The confirmed action: 1 deletes the comment, 2 the dynamic, 3 moves it out of the scene, 4 reports it.
 */
class ConfirmDialogListener implements TwoButtonCallback {

	final ScDynamicDetailFragment owner;
	final int type;
	final TrendComment comment;

	ConfirmDialogListener(ScDynamicDetailFragment owner, int type, TrendComment comment) {
		this.owner = owner;
		this.type = type;
		this.comment = comment;
	}

	@Override
	public void onBtn1Click() {
		// Without a loaded dynamic there is no id to send, so nothing is posted.
		if (owner.dynamic == null) {
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sceneId", owner.getSceneId());
		params.put("dynamicId", owner.dynamic.getDynamicId());
		if (type == 1) {
			// Only a comment deletion adds commentId, and the comment becomes the target handed on
			// after success.
			params.put("commentId", comment.getCommentId());
			SceneHttpClient.post(SceneApi.getDeleteCommentUrl(), params, new ChangeTypeToken(),
					new ChangeListener(SceneApi.getDeleteCommentUrl(), comment), new ChangeErrorListener());
		} else if (type == 4) {
			SceneHttpClient.post(SceneApi.getReportUrl(), params, new ChangeTypeToken(),
					new ChangeListener(SceneApi.getReportUrl(), null), new ChangeErrorListener());
		} else {
			SceneHttpClient.post(SceneApi.deleteDynamic(), params, new ChangeTypeToken(),
					new ChangeListener(SceneApi.deleteDynamic(), owner.dynamic), new ChangeErrorListener());
		}
	}

	/** The form of the answer to a delete or a report: the changed dynamic. */
	static class ChangeTypeToken extends TypeToken<BaseServerResponse<ScDynamic>> {
	}

	/** The change done: the open screens are told (a deleted dynamic closes its detail); a report is thanked for. */
	class ChangeListener implements Response.Listener<BaseServerResponse<ScDynamic>> {
		/**
		 * The endpoint that was called; the answer handling tells delete-comment, report and
		 * delete-dynamic apart by it.
		 */
		final SceneApi api;
		/**
		 * What is published after success: the deleted comment, the dynamic, or null for a report.
		 */
		final Object target;

		ChangeListener(SceneApi api, Object target) {
			this.api = api;
			this.target = target;
		}

		@Override
		public void onResponse(BaseServerResponse<ScDynamic> response) {
			if (response == null || !response.isSuccess()) {
				owner.showToast(response == null || response.msg == null ? "操作失败" : response.msg);
				return;
			}
			if (api == SceneApi.getReportUrl()) {
				owner.showToast("举报成功，谢谢");
				return;
			}
			// A comment deletion publishes twice: first with the dynamic the server returned, then
			// with the deleted comment.
			if (api == SceneApi.getDeleteCommentUrl() && response.result != null) {
				DynamicPublisher.post(api, response, response.result);
			}
			DynamicPublisher.post(api, response, target);
		}
	}

	class ChangeErrorListener implements Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			BaseFragmentActivity.showRequestError(error);
		}
	}

	@Override
	public void onBtn2Click() {
	}
}
