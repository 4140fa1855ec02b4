package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;

/**
 * Gson type token so the focus response parses with a QueenFocus result.
 */
class FocusResponseType2 extends
		TypeToken<BaseServerResponse<QueenFocus>> {


	final ConstellationHeaderView owner;

	FocusResponseType2(ConstellationHeaderView owner) {
		this.owner = owner;
	}
}
