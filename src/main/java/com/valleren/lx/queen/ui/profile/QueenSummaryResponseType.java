/*
 * Matches the Double answer that QueenSummaryListener shows in the owner's countryRichText. The
 * owner is only stored.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;

/**
 * Gson type token carrying the full generic type, so a response body parses as a Double result.
 */
class QueenSummaryResponseType extends TypeToken<BaseServerResponse<Double>> {

	final ConstellationHeaderView owner;

	QueenSummaryResponseType(ConstellationHeaderView owner) {
		this.owner = owner;
	}

}
