/*
 * Raw Volley listener that casts each response to BaseServerResponse<Integer> and writes the count
 * into the QueenProfileHeader's giftText label.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response.Listener;
import com.valleren.lx.queen.model.BaseServerResponse;

/**
 * Writes the received-gift count into the gift label.
 */
class ReceivedGiftCountListener implements Listener {

    final QueenProfileHeader header;

    ReceivedGiftCountListener(QueenProfileHeader header) {
        this.header = header;
    }

    public void handleGiftCount(BaseServerResponse<Integer> result) {
        if (result != null) {
            // Only the response is null-checked; a null result prints as "null" in the label.
            header.giftText.setText("收到礼物(" + result.result+ ")");
        }
    }

    /**
     * The raw Listener delivers an Object, so this unchecked cast is what gives handleGiftCount
     * its typed response. Example: a result of 5 makes the label end in "(5)".
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object response) {
        handleGiftCount((BaseServerResponse<Integer>) response);
    }

}
