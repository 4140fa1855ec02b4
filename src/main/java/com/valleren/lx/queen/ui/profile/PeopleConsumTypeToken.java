/*
 * Gson type token describing the consumer ranking reply as a BaseServerResponse holding a list of
 * PeopleConsum, used by QueenProfileHeader.loadConsumers.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.PeopleConsum;

import java.util.List;

class PeopleConsumTypeToken extends TypeToken<BaseServerResponse<List<PeopleConsum>>> {

    final QueenProfileHeader header;

    PeopleConsumTypeToken(QueenProfileHeader header) {
        this.header = header;
    }
}
