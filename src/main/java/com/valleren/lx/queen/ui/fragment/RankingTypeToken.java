/*
 * Gson type token for a BaseServerResponse whose result is a list of Ranking, holding the
 * RankingFragment passed to it.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.Ranking;

import java.util.List;

class RankingTypeToken extends TypeToken<BaseServerResponse<List<Ranking>>> {
    final RankingFragment fragment;

    RankingTypeToken(RankingFragment fragment) {
        this.fragment = fragment;
    }
}
