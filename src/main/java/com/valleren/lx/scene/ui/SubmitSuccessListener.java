/*
 * Success side of the scene submit request, called with the parsed server response.
 */
package com.valleren.lx.scene.ui;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.SceneInfo;
import com.valleren.lx.servant.common.ServantUtils;

/**
 * The scene is created and the screen closes; a refused one shows the server's message and stays.
 */
class SubmitSuccessListener implements Response.Listener<BaseServerResponse<SceneInfo>> {

	final ScCreateActivity owner;

	SubmitSuccessListener(ScCreateActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseServerResponse<SceneInfo> response) {
		if (response == null || !response.isSuccess()) {
			// The server's msg is shown when present, otherwise "创建失败"; the screen stays open in
			// both cases.
			Toast.makeText(ServantUtils.getContext(), response == null || response.msg == null ? "创建失败" : response.msg, Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(ServantUtils.getContext(), "创建成功", Toast.LENGTH_SHORT).show();
		// RESULT_OK is set before finish, so the activity that started this screen learns that a
		// scene was created.
		owner.setResult(Activity.RESULT_OK);
		owner.finish();
	}
}
