/*
 * Error side of the string Volley path: logs the message and passes the error unchanged to
 * onVolleyError. The callback must not be null.
 */
package com.valleren.net;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class StringErrorListener  implements Response.ErrorListener{
    final ResponseCallback<String> listener;

    StringErrorListener(ResponseCallback<String> listener){
       this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e(NetRequest.TAG , "getGzipString error="+volleyError.getMessage());
        listener.onVolleyError(volleyError);
    }
}
