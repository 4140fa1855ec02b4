/*
 * Parses a Volley string reply as JSON, builds a GiftRecord with its second argument true, and
 * passes it to onSuccess when a callback is set. A reply that is not valid JSON is reported
 * through onErrorCode with code 1.
 */
package com.valleren.flower;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class GiftRecordListener implements Response.Listener<String> {

    final GiftCallback activity;

    GiftRecordListener(GiftCallback act) {
        this.activity = act;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);
            if (activity != null && responseJson != null) {
                GiftRecord mGiftRecord = new GiftRecord(responseJson, true);
                activity.onSuccess(mGiftRecord);
            }
        } catch (JSONException e) {
            activity.onErrorCode(1);
        }
    }
}
