/*
 * Gson type token for the focusQueen reply, a BaseServerResponse carrying a QueenFocus, used by
 * QueenProfileHeader.refresh.
 */
package com.valleren.lx.queen.ui.profile;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;

class QueenFocusTypeToken extends TypeToken<BaseServerResponse<QueenFocus>> {

    final QueenProfileHeader header;


    QueenFocusTypeToken(QueenProfileHeader header) {
        this.header = header;
    }
}
