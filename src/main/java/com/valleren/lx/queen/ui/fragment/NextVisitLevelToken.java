/*
 * Gson type token that keeps the full generic type BaseServerResponse<NextVisitLevelInfo>, which
 * erasure would otherwise lose, for parsing a response.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.NextVisitLevelInfo;

class NextVisitLevelToken extends TypeToken<BaseServerResponse<NextVisitLevelInfo>> {

    final TrendPostFragment fragment;

    NextVisitLevelToken(TrendPostFragment fragment) {
        this.fragment = fragment;
    }

}
