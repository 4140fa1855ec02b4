package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.TrendMsg;

import java.util.ArrayList;

/**
 * Gson type token for an ArrayList of trends.
 */
class TrendListTypeToken extends TypeToken<BaseServerResponse<ArrayList<TrendMsg>>> {
    final TrendBaseListFragment fragment;

    TrendListTypeToken(TrendBaseListFragment fragment) {
        this.fragment = fragment;
    }

}
