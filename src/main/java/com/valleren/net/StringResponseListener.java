/*
 * Success side of the string Volley path. A body that parses as a negative number counts as a
 * status and goes to onTokenTimeout and the token check. Every other body, numeric or not, goes to
 * onSuccess.
 */
package com.valleren.net;

import android.util.Log;

import com.android.volley.Response;

final class StringResponseListener implements Response.Listener<String>{
    final ResponseCallback<String> listener;

    StringResponseListener(ResponseCallback<String> listener){
       this.listener = listener;
    }

    public void handleResponse(String response) {
        Log.v(NetRequest.TAG , "getGzipString response="+response);
        // Non-numeric bodies keep 0 and succeed. For example, "-9" gives onTokenTimeout and the
        // broadcast, "-3" gives onTokenTimeout only, and "5" gives onSuccess("5").
        long status = 0;
        try {
            status = Long.parseLong(response);
        } catch (NumberFormatException ex) {

        }
        if (status < 0) {
          listener.onTokenTimeout(status);
          NetRequest.sendTokenTimeout(status);
        } else {
          listener.onSuccess(response);
        }
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
}
