/*
 * Gson type token that fixes BaseServerResponse of QueenRecomment as the parse target; the owner
 * is only stored.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenRecomment;

class ExposureRecommendType extends TypeToken<BaseServerResponse<QueenRecomment>> {
	final ExposureFragment owner;
	
	ExposureRecommendType(ExposureFragment owner) {
		this.owner = owner;
	}
}
