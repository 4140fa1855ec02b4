/*
 * Success path of the settings save request. The progress is dismissed on every path; a failed
 * answer toasts the server's message or a fallback text, and a good one stores the returned
 * SceneUser and makes it the fragment's current one.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.dao.SceneUserDao;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.SceneUser;

/**
 * The settings are saved: the membership is kept with them.
 */
class SaveSettingsSuccessListener implements Response.Listener<BaseServerResponse<SceneUser>> {

	final ScSettingFragment owner;

	SaveSettingsSuccessListener(ScSettingFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseServerResponse<SceneUser> response) {
		owner.dismissProgress();
		// A success flag without a SceneUser counts as failure, since there would be nothing to
		// store.
		if (response == null || !response.isSuccess() || response.result == null) {
			owner.showToast(response == null || response.msg == null ? "保存失败" : response.msg);
			return;
		}
		// Written to the SceneUserDao for the fragment's app id before the in-memory field is
		// replaced.
		DatabaseManager.getDao(owner.getAppId(), SceneUserDao.class).put(response.result);
		owner.sceneUser = response.result;
		owner.showToast("设置已保存");
	}
}
