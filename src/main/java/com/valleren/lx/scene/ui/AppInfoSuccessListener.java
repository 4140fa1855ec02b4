/*
 * Volley success handler for the entry screen's app information. A valid answer is stored, and
 * then either the target screen opens or the user is loaded first.
 */
package com.valleren.lx.scene.ui;

import com.android.volley.Response;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.dao.SceneUserDao;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.SceneUser;

/**
 * Keeps the user's membership of the scene and opens the screen that the entry URI names; an
 * answer without a scene shows the server's message and closes the entry screen.
 */
class AppInfoSuccessListener implements Response.Listener<BaseServerResponse<SceneUser>> {

	final ScIndexActivity activity;

	AppInfoSuccessListener(ScIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseServerResponse<SceneUser> response) {
		activity.dismissInteractingProgressDialog();
		// Any of four gaps fails: no answer, a failed answer, no result, or no scene. The toast
		// gets null when there is no answer at all.
		if (response == null || !response.isSuccess() || response.result == null
				|| response.result.getSceneDto() == null) {
			ScIndexActivity.showToast(response == null ? null : response.msg);
			activity.finish();
			return;
		}
		// The row is stored before any screen opens, through a DAO requested under the activity's
		// app id.
		DatabaseManager.getDao(activity.getAppId(), SceneUserDao.class).put(response.result);
		// When the user is known, the target opens and the entry screen closes at once. Otherwise
		// loadUserThenOpen takes over and this handler does not finish the activity.
		if (!activity.isUserMissing()) {
			activity.openTargetActivity();
			activity.finish();
		} else {
			activity.loadUserThenOpen();
		}
	}
}
