/*
 * Handles the answer to an application. A missing, unsuccessful or result-less answer shows the
 * server's message, or a generic failure toast, and leaves the form open. Otherwise the returned
 * membership is stored through the app's SceneUserDao, a waiting-for-review toast shows and the
 * activity finishes.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.dao.SceneUserDao;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.SceneUser;

/**
 * The application was taken: the membership keeps its applied state and the form closes; a refused one shows the server's message.
 */
class ApplySuccessListener implements Response.Listener<BaseServerResponse<SceneUser>> {

	final ScApplyFragment owner;

	ApplySuccessListener(ScApplyFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseServerResponse<SceneUser> response) {
		if (response == null || !response.isSuccess() || response.result == null) {
			owner.showToast(response == null || response.msg == null ? "申请失败" : response.msg);
			return;
		}
		DatabaseManager.getDao(owner.getAppId(), SceneUserDao.class).put(response.result);
		owner.showToast("申请已提交，请等待审核");
		owner.finishActivity();
	}
}
