/*
 * Subclasses Gson's TypeToken so that the full generic type BaseServerResponse<QueenFocus> is kept
 * at runtime, which Gson needs when deserializing generic types.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;

class FocusResponseType extends TypeToken<BaseServerResponse<QueenFocus>> {
	final ConstellationHeaderView headerView;

	FocusResponseType(ConstellationHeaderView headerView) {
		this.headerView = headerView;
	}
}
