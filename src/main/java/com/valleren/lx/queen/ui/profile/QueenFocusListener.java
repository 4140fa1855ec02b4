/*
 * Receives the focusQueen reply sent by QueenProfileHeader.refresh. On success it passes the
 * QueenFocus payload to bindFocus, which fills the fan total and the level counters.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response.Listener;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.QueenFocus;

class QueenFocusListener implements Listener {


    final QueenProfileHeader header;

    QueenFocusListener(QueenProfileHeader header) {
        this.header = header;
    }

    public void handleFocus(BaseServerResponse<QueenFocus> result) {
        // A null or unsuccessful reply leaves the header untouched.
        if (result != null  && result.isSuccess()) {
            header.bindFocus(result.result);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object response) {
        handleFocus((BaseServerResponse<QueenFocus>) response);
    }

}
