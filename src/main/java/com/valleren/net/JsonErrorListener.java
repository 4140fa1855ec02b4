/*
 * Error side of the JSON Volley path: logs the error message and passes the error unchanged to the
 * caller's onVolleyError. The callback must not be null.
 */
package com.valleren.net;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

final class JsonErrorListener  implements Response.ErrorListener{
    final ResponseCallback<JSONObject> listener;

    JsonErrorListener(ResponseCallback<JSONObject> listener){
       this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e(NetRequest.TAG , "getGzipString error="+volleyError.getMessage());
        listener.onVolleyError(volleyError);
    }
}
