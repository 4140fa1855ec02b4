/*
 * Shows today's glamour total from the consumeTodayGlamour reply, rounded to a whole number. It
 * also stores that string in QueenFocusCache so RichCountErrorListener can show it after a later
 * failure.
 */
package com.valleren.lx.queen.ui.profile;

import com.android.volley.Response.Listener;
import com.valleren.lx.queen.cache.QueenFocusCache;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

class RichCountListener implements Listener {

    final QueenProfileHeader header;

    RichCountListener(QueenProfileHeader header) {
        this.header = header;
    }

    public void handleRichCount(BaseServerResponse<Double> result) {
        if (result != null && result.result != null) {
            // Math.round on the unboxed Double gives a long, so 1234.6 is shown as 1235.
            String richCountStr = String.valueOf(Math.round(result.result));
            header.richCountText.setText(richCountStr);

            ProcessorRegistry
                    .getProcessor(header.getAppId(), QueenFocusCache.class)
                    .setCharmCount(richCountStr);

        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object response) {
        handleRichCount((BaseServerResponse<Double>) response);
    }

}
