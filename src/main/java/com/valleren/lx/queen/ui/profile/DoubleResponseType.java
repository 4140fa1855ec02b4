package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;

/**
 * Gson type token for a response wrapping a Double, so the generic type survives erasure.
 */
class DoubleResponseType extends TypeToken<BaseServerResponse<Double>> {
	final ConstellationHeaderView headerView;

	DoubleResponseType(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}
}
