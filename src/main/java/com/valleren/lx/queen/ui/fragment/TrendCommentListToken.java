/*
 * Gson type token keeping the generic type BaseServerResponse<ArrayList<TrendComment>> so
 * comment-list responses parse into that shape despite erasure.
 */
package com.valleren.lx.queen.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.TrendComment;

import java.util.ArrayList;

class TrendCommentListToken extends TypeToken<BaseServerResponse<ArrayList<TrendComment>>> {

    final TrendDetailFragment fragment;

    TrendCommentListToken(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }
}
