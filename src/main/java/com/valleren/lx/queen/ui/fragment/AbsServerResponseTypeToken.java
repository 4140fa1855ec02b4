/*
 * Gson type token for a plain AbsServerResponse, holding the RecommendFragment passed to it.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.AbsServerResponse;

class AbsServerResponseTypeToken extends TypeToken<AbsServerResponse> {
    final RecommendFragment fragment;

    AbsServerResponseTypeToken(RecommendFragment fragment) {
        this.fragment = fragment;
    }
}
