/*
 * Gson type token for a batch answer whose elements stay as JsonElement for separate parsing; the
 * constructor takes the fragment but stores nothing.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;

import java.util.List;

/**
 * The form of the profile's batch answer: one answer for each of base info, cards, relation and summary.
 */
class TabListTypeToken extends TypeToken<BaseServerResponse<List<JsonElement>>> {

	TabListTypeToken(ScProfileContentProviderFrag owner) {
	}
}
