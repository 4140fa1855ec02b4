/*
 * A Gson TypeToken subclass that captures the generic type
 * ApiResponse<Participant.ParticipantsList> so a response can be deserialized into it. It also
 * holds the publishing activity.
 */
package com.valleren.lx.servant.ui.task;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.Participant;

class ParticipantsListTypeToken extends TypeToken<ApiAbstractResponse.ApiResponse<Participant.ParticipantsList>> {

    final TaskPublishActivity activity;

    ParticipantsListTypeToken(TaskPublishActivity activity) {
        super();
        this.activity = activity;
    }

}
