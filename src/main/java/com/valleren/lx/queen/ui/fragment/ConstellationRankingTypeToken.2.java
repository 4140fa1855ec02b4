package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.Ranking;

import java.util.List;

class ConstellationRankingTypeToken extends TypeToken<BaseServerResponse<List<Ranking>>> {
	final ConstellationRankingFragment fragment;

	ConstellationRankingTypeToken(ConstellationRankingFragment fragment) {
		this.fragment = fragment;
		
	}


}
