/*
 * Gson type token for the glamour reply, a BaseServerResponse wrapping a Double.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;

class RichCountTypeToken extends TypeToken<BaseServerResponse<Double>> {

    final QueenProfileHeader header;

    RichCountTypeToken(QueenProfileHeader header) {
        this.header = header;
    }
}
