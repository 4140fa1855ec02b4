/*
 * Handles the reply to a publish-limit change from the settings page: the progress is dismissed,
 * then either a failure text is shown or the returned SceneUser is stored.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.dao.SceneUserDao;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.SceneUser;

/**
 * The scene's publish limit changed: the membership keeps the scene with its new limit.
 */
class PublishLimitSuccessListener implements Response.Listener<BaseServerResponse<SceneUser>> {

	final ScSettingFragment owner;
	final int newPublishLimit;

	PublishLimitSuccessListener(ScSettingFragment owner, int newPublishLimit) {
		this.owner = owner;
		this.newPublishLimit = newPublishLimit;
	}

	@Override
	public void onResponse(BaseServerResponse<SceneUser> response) {
		owner.dismissProgress();
		if (response == null || !response.isSuccess() || response.result == null) {
			owner.showToast(response == null || response.msg == null ? "修改失败" : response.msg);
			return;
		}
		// The returned SceneUser is written to the app's SceneUserDao before it replaces
		// owner.sceneUser, so the stored and the held membership agree.
		DatabaseManager.getDao(owner.getAppId(), SceneUserDao.class).put(response.result);
		owner.sceneUser = response.result;
		// The text follows the requested limit, not the returned one: 3 means opened, and any
		// other value means closed.
		owner.showToast(newPublishLimit == 3 ? "已开放申请发布" : "已关闭申请发布");
	}
}
