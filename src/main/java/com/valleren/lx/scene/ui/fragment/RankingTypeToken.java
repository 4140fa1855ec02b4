/*
 * Gson type token that keeps the full generic type of a ranking page readable at runtime; the
 * constructor takes the fragment but stores nothing.
 */
package com.valleren.lx.scene.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.Ranking;

import java.util.List;

/**
 * The form of a page of a ranking.
 */
class RankingTypeToken extends TypeToken<BaseServerResponse<List<Ranking>>> {

	RankingTypeToken(ScRankingFragment owner) {
	}
}
