package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.ConstellationList;
import com.valleren.lx.queen.model.Ranking;

import java.util.List;

/**
 * Gson type token for a list response of constellation rankings.
 */
class ConstellationRankingTypeToken extends TypeToken<BaseServerResponse<List<ConstellationList>>> {
    final ConstellationRankingFragment fragment;

    ConstellationRankingTypeToken(ConstellationRankingFragment fragment) {
        this.fragment = fragment;
    }

}

/**
 * Gson type token for a list response of single rankings (the top places of a constellation).
 */
class ConstellationRankingType extends TypeToken<BaseServerResponse<List<Ranking>>> {
	final ConstellationRankingFragment fragment;

	ConstellationRankingType(ConstellationRankingFragment fragment) {
		this.fragment = fragment;
		
	}


}
