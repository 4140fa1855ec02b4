/*
 * Parses ScMineFrag's card types answer from raw JSON and writes the number of types into
 * specialColumnIncome; the elements stay as plain objects because only the count is used.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.servant.common.core.JsonUtils;

import java.util.List;

/**
 * The card types the scene offers: their count shows as the column's status.
 */
class TypesSuccessListener implements Response.Listener<String> {

	final ScMineFrag owner;

	TypesSuccessListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String json) {
		BaseServerResponse<List<Object>> response = JsonUtils.fromJson(json, new TypeToken<BaseServerResponse<List<Object>>>() {
		});
		// The view check skips the update when specialColumnIncome is null, so the answer is
		// dropped.
		if (response != null && response.isSuccess() && owner.specialColumnIncome != null) {
			// A null result shows 0; five types show "5".
			owner.specialColumnIncome.setText(String.valueOf(response.result == null ? 0 : response.result.size()));
		}
	}
}
