package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.ConstellationList;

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
