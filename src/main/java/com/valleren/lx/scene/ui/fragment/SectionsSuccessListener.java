/*
 * Parses ScMineFrag's sections answer: a batch whose result is a list of inner answers, each
 * carrying a Long. Only the first inner answer is read, and its value is written into costNum.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.servant.common.core.JsonUtils;

import java.util.List;

/**
 * The first batch: what the user has spent in the scene shows as the cost.
 */
class SectionsSuccessListener implements Response.Listener<String> {

	final ScMineFrag owner;

	SectionsSuccessListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String json) {
		// Parsed here from raw JSON because the nested generic type is only given by this
		// anonymous TypeToken.
		BaseServerResponse<List<BaseServerResponse<Long>>> response = JsonUtils.fromJson(json,
				new TypeToken<BaseServerResponse<List<BaseServerResponse<Long>>>>() {
				});
		// An empty batch has no first entry, so it returns before get(0).
		if (response == null || !response.isSuccess() || response.result == null || response.result.isEmpty()) {
			return;
		}
		// The inner answer's own success flag is not checked; a null value shows as 0, and 350
		// shows as "350".
		Long cost = response.result.get(0).result;
		owner.costNum.setText(String.valueOf(cost == null ? 0 : cost));
	}
}
