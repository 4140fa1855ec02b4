package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;

/**
 * Gson type token carrying the full generic type, so a response body parses as a Double result.
 */
class DoubleResponseType2 extends TypeToken<BaseServerResponse<Double>> {

	final ConstellationHeaderView owner;

	DoubleResponseType2(ConstellationHeaderView owner) {
		this.owner = owner;
	}

}
