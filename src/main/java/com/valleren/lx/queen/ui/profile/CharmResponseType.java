/*
 * Parse type for the today-glamour request sent in ConstellationHeaderView.reload; it holds that
 * header so it can be built alongside the request's listeners.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;

/**
 * Gson type token for a response wrapping a Double, so the generic type survives erasure.
 */
class CharmResponseType extends TypeToken<BaseServerResponse<Double>> {
	final ConstellationHeaderView headerView;

	CharmResponseType(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}
}
