/*
 * Captures BaseServerResponse<TrendMsg> as a Gson TypeToken, so the TrendMsg type argument is kept
 * at run time.
 */
package com.valleren.lx.queen.ui.presenter;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.TrendMsg;

class TrendMsgResponseType extends TypeToken<BaseServerResponse<TrendMsg>> {
    final TrendDetailPresenter owner;

    TrendMsgResponseType(TrendDetailPresenter owner) {
        this.owner = owner;
    }
}
