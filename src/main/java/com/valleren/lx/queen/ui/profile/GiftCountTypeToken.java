/*
 * Gson type token that makes RequestHelper parse the received-gift-count reply as a
 * BaseServerResponse wrapping an Integer.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;

class GiftCountTypeToken extends TypeToken<BaseServerResponse<Integer>> {

    final QueenProfileHeader header;

    GiftCountTypeToken(QueenProfileHeader header) {
        this.header = header;
    }
}
