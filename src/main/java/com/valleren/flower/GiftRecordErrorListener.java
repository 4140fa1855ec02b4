/*
 * Maps any Volley error to the callback's onHttpError with a null exception, so implementers get
 * no error details; nothing happens when the callback is null.
 */
package com.valleren.flower;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class GiftRecordErrorListener implements Response.ErrorListener {

    final GiftCallback activity;

    GiftRecordErrorListener(GiftCallback act) {
        this.activity = act;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity != null) {
            activity.onHttpError(null);
        }
    }
}
