package com.valleren.lx.queen.ui.adapter;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.AbsServerResponse;

/**
 * Gson type token for parsing an AbsServerResponse. It holds the holder or the adapter that
 * asks without using it.
 */
class AbsServerResponseType extends TypeToken<AbsServerResponse> {
	
	AbsServerResponseType(TrendItemHolder holder) {
		this.holder = holder;		
		this.owner = null;
	}

	AbsServerResponseType(ProfileMaleQueenAdapter owner) {
		this.holder = null;
		this.owner = owner;
	}
	
	final TrendItemHolder holder;
	final ProfileMaleQueenAdapter owner;
}
