/*
 * Gson type token that fixes BaseServerResponse of QueenFocus as the parse target; the privacy
 * listener is only stored.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;

class TrendPostFocusType extends TypeToken<BaseServerResponse<QueenFocus>> {
	final TrendPostPrivacyListener parent;
	TrendPostFocusType( TrendPostPrivacyListener parent){

		this.parent=parent;
	}



}
