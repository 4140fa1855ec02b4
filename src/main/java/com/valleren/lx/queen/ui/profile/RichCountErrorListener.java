/*
 * Handles failure of the glamour request. It shows the last value RichCountListener stored in the
 * per-app QueenFocusCache, then reports the error.
 */
package com.valleren.lx.queen.ui.profile;

import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.valleren.lx.queen.cache.QueenFocusCache;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

class RichCountErrorListener implements ErrorListener {

    final QueenProfileHeader header;

    RichCountErrorListener(QueenProfileHeader header) {
        this.header = header;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String richCount = ProcessorRegistry
                .getProcessor(header.getAppId(), QueenFocusCache.class)
                .getCharmCount();
        // A null or empty cached string leaves the current text in place.
        if (!TextUtils.isEmpty(richCount)) {
            header.richCountText.setText(richCount);
        }
        BaseFragmentActivity.showRequestError(error);
    }

}
