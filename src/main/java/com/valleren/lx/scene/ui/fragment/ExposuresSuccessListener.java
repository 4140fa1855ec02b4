/*
 * Parses the raw JSON as a response holding an exposure. A failed or unreadable answer shows the
 * server's message or a generic failure toast. A success adds the current-position marker and
 * confirms with a toast.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScExposure;
import com.valleren.lx.servant.common.core.JsonUtils;

/**
 * The user's exposure was kept by the server: the map marks where they are.
 */
class ExposuresSuccessListener implements Response.Listener<String> {

	final ScExposeFrag owner;

	ExposuresSuccessListener(ScExposeFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String json) {
		// The indicator is dismissed before parsing, so it closes whatever the answer holds.
		owner.dismissProgress();
		BaseServerResponse<ScExposure> response = JsonUtils.fromJson(json, new TypeToken<BaseServerResponse<ScExposure>>() {
		});
		if (response == null || !response.isSuccess()) {
			owner.showToast(response == null || response.msg == null ? "曝光失败" : response.msg);
			return;
		}
		owner.addCurrentMarker();
		owner.showToast("曝光成功");
	}
}
