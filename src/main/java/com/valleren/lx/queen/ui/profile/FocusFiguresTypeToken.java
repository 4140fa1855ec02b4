/*
 * Keeps the generic type for Gson through subclassing, so the figures answer deserializes as a
 * BaseServerResponse carrying a QueenFocus result. The header is only stored.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;

/**
 * Gson type token of a queen's focus figures (fans, servants by level, the viewer's level).
 */
class FocusFiguresTypeToken extends TypeToken<BaseServerResponse<QueenFocus>> {
	final QueenProfileHeaderView header;

	FocusFiguresTypeToken(QueenProfileHeaderView header) {
		this.header = header;
	}
}
