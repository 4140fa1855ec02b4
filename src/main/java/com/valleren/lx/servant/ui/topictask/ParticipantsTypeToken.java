/*
 * Gson type token for ApiResponse<ParticipantsList>. Subclassing keeps the generic arguments that
 * erasure would otherwise lose at runtime.
 */
package com.valleren.lx.servant.ui.topictask;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;
import com.valleren.lx.servant.model.Participant.ParticipantsList;

class ParticipantsTypeToken extends TypeToken<ApiResponse<ParticipantsList>> {

    final TopicTaskPostFragment fragment;

    ParticipantsTypeToken(TopicTaskPostFragment fragment) {
        this.fragment = fragment;
    }
}
