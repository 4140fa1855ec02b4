package com.valleren.lx.queen.ui.adapter;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.AbsServerResponse;

/**
 * An anonymous-style TypeToken subclass, so the response can be parsed as AbsServerResponse. The
 * owner field is not used for parsing.
 */
class AbsServerResponseType extends TypeToken<AbsServerResponse> {
    final ProfileMaleQueenAdapter owner;

    AbsServerResponseType(ProfileMaleQueenAdapter owner) {
        this.owner = owner;
    }
}
