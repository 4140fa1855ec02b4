/*
 * Keeps the nested generic type for Gson through subclassing, so the answer parses as a
 * BaseServerResponse holding a List of PeopleConsum. The header is only stored.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.PeopleConsum;

import java.util.List;

/**
 * Gson type token of the preview users' answer (the people who gave most to a queen).
 */
class PreviewUsersTypeToken extends TypeToken<BaseServerResponse<List<PeopleConsum>>> {
	final QueenProfileHeaderView header;

	PreviewUsersTypeToken(QueenProfileHeaderView header) {
		this.header = header;
	}
}
