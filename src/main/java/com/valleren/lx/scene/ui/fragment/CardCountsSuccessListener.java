/*
 * Parses the raw JSON in two steps. First it reads the answer as a response whose result is a list
 * of loose JSON elements. Then it reads the list's first element on its own as a response holding
 * a Long. That number is written to the income label, and 0 is written when it can't be read.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.servant.common.core.JsonUtils;

import java.util.List;

/**
 * The second batch: the user's income in the scene (gold received) shows under the column's name.
 */
class CardCountsSuccessListener implements Response.Listener<String> {

	final ScMineFrag owner;

	CardCountsSuccessListener(ScMineFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String json) {
		// The answers differ in form (a figure, then two lists of cards): each is read as its own.
		BaseServerResponse<List<JsonElement>> response = JsonUtils.fromJson(json,
				new TypeToken<BaseServerResponse<List<JsonElement>>>() {
				});
		// Nothing is written if the outer answer failed, its list is null or empty, or the label
		// no longer exists.
		if (response == null || !response.isSuccess() || response.result == null || response.result.isEmpty()
				|| owner.specialColumnIncome == null) {
			return;
		}
		BaseServerResponse<Long> statistics = JsonUtils.fromJson(response.result.get(0).toString(),
				new TypeToken<BaseServerResponse<Long>>() {
				});
		Long income = statistics == null ? null : statistics.result;
		owner.specialColumnIncome.setText(String.valueOf(income == null ? 0 : income));
	}
}
