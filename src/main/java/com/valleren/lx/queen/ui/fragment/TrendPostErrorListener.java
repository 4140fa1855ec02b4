/*
 * Error callback for a trend post request that ignores the failure: no message, log or view change
 * follows.
 */
package com.valleren.lx.queen.ui.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrendPostErrorListener implements Response.ErrorListener {

    final TrendPostFragment fragment;

    TrendPostErrorListener(TrendPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
