/*
 * Callback for the Volley paths, typed by the result: String or JSONObject.
 */
package com.valleren.net;

import com.android.volley.VolleyError;

public interface ResponseCallback<T> {
     void onTokenTimeout(long status);
     void onVolleyError(VolleyError error);
     void onSuccess(T response);
}
