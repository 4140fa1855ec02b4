/*
 * Gson type token that fixes AbsServerResponse as the parse target; the owner reference is only
 * stored.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.AbsServerResponse;

class ConstellationSelectType extends TypeToken<AbsServerResponse> {
	final ConstellationSelectFragment owner;
	
	ConstellationSelectType(ConstellationSelectFragment owner) {
		this.owner = owner;
	}

}
