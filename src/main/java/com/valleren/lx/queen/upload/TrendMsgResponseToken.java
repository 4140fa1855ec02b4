package com.valleren.lx.queen.upload;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.IdDto;

/**
 * Gson type token for the trend post response; it also holds the task.
 */
class TrendMsgResponseToken extends TypeToken<BaseServerResponse<IdDto>> {

    final TrendMsgUploadTask task;

    TrendMsgResponseToken(TrendMsgUploadTask task) {
        this.task = task;
    }

}
