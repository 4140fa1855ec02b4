/*
 * Subclassing TypeToken gives Gson the plain AbsServerResponse type for follow answers, which
 * carry only a status and a message. The header is only stored.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.AbsServerResponse;

/**
 * Gson type token of a follow or unfollow answer, which carries no result.
 */
class FollowTypeToken extends TypeToken<AbsServerResponse> {
	final QueenProfileHeaderView header;

	FollowTypeToken(QueenProfileHeaderView header) {
		this.header = header;
	}
}
