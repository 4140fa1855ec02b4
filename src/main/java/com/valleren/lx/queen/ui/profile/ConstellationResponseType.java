/*
 * Subclassing TypeToken keeps the full generic type at runtime, so a parser gets
 * BaseServerResponse<QueenFocus> from an instance. The owner is only stored.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;

/**
 * Gson type token so the focus response parses with a QueenFocus result.
 */
class ConstellationResponseType extends
		TypeToken<BaseServerResponse<QueenFocus>> {


	final ConstellationHeaderView owner;

	ConstellationResponseType(ConstellationHeaderView owner) {
		this.owner = owner;
	}
}
