/*
 * Subclassing TypeToken keeps the generic type, so the count answer parses as
 * BaseServerResponse<Integer> with a boxed result.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;

/**
 * Gson type token of a queen's trend count.
 */
class DynamicCountTypeToken extends TypeToken<BaseServerResponse<Integer>> {
	final QueenProfileHeaderView header;

	DynamicCountTypeToken(QueenProfileHeaderView header) {
		this.header = header;
	}
}
