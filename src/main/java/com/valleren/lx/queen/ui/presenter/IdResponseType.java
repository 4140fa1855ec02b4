/*
 * Captures BaseServerResponse<IdDto> as a Gson TypeToken, so the IdDto type argument is kept at
 * run time.
 */
package com.valleren.lx.queen.ui.presenter;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.IdDto;

class IdResponseType extends TypeToken<BaseServerResponse<IdDto>> {
    final TrendDetailPresenter owner;

    IdResponseType(TrendDetailPresenter owner) {
        this.owner = owner;
    }
}
