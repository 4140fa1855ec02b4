/*
 * Gson type token describing an audio-comment reply as a BaseServerResponse of IdDto, holding the
 * task that built it.
 */
package com.valleren.lx.queen.upload;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.IdDto;

class AudioCommentResponseToken extends TypeToken<BaseServerResponse<IdDto>> {

    final TrendAudioCommentTask task;

    AudioCommentResponseToken(TrendAudioCommentTask task) {
        this.task = task;
    }

}
