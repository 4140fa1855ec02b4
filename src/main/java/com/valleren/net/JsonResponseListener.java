/*
 * Success side of the JSON Volley path. A body that parses as a JSON object goes to onSuccess. Any
 * other body is read as a status: a -9 broadcasts the token timeout, and onTokenTimeout is called
 * in every non-JSON case.
 */
package com.valleren.net;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonResponseListener implements Response.Listener<String>{
    final ResponseCallback<JSONObject> listener;
    JsonResponseListener(ResponseCallback<JSONObject> listener){
        this.listener = listener;
    }

    public void handleResponse(String response) {
        Log.v(NetRequest.TAG , "getGzipString response="+response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            listener.onSuccess(jsonObject);
        } catch (JSONException e) {
            // Stays 0 when the body is neither JSON nor a number, e.g. "abc" gives
            // onTokenTimeout(0).
            long status=0;
            try {
                status = Long.parseLong(response);
                // Only a status of -9 makes this broadcast; other numbers reach only
                // onTokenTimeout.
                NetRequest.sendTokenTimeout(status);
            } catch (NumberFormatException ex) {

            }
            listener.onTokenTimeout(status);
        }
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
