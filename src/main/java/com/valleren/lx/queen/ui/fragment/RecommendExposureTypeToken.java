package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.Exposure;

import java.util.List;

/**
 * Gson type token for a list-of-exposures response.
 */
class RecommendExposureTypeToken extends TypeToken<BaseServerResponse<List<Exposure>>> {
    final RecommendFragment fragment;

    RecommendExposureTypeToken(RecommendFragment fragment) {
        this.fragment = fragment;
    }
}
