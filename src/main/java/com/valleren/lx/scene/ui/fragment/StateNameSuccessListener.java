/*
 * Success path of the column name request, parsed from raw JSON. The progress is dismissed before
 * parsing, so it closes on every path. A failed answer toasts the server's message or a fallback;
 * a good one stores the returned SceneUser and shows its state name.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.dao.SceneUserDao;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.SceneUser;
import com.valleren.lx.servant.common.core.JsonUtils;

/**
 * The new column name is kept with the membership and shown.
 */
class StateNameSuccessListener implements Response.Listener<String> {

	final ScMineFrag owner;

	StateNameSuccessListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String json) {
		owner.dismissProgress();
		BaseServerResponse<SceneUser> response = JsonUtils.fromJson(json, new TypeToken<BaseServerResponse<SceneUser>>() {
		});
		// A success flag without a SceneUser counts as failure, since there would be nothing to
		// store or show.
		if (response == null || !response.isSuccess() || response.result == null) {
			owner.showToast(response == null || response.msg == null ? "修改失败" : response.msg);
			return;
		}
		DatabaseManager.getDao(owner.getAppId(), SceneUserDao.class).put(response.result);
		owner.sceneUser = response.result;
		// The label takes the name from the server's answer, not the text typed in the dialog.
		owner.specialColumnName.setText(response.result.getStateName());
	}
}
