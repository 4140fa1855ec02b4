/*
 * Volley error callback for the nearby room search started by NearbyRequestRunnable: prints the
 * error and posts message 99 to the handler of that runnable's activity.
 */
package com.valleren.lx.help.makefriendsplace;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NearbyErrorListener implements Response.ErrorListener {
    final NearbyRequestRunnable nearbyTask;

    NearbyErrorListener(NearbyRequestRunnable nearbyTask) {
        this.nearbyTask = nearbyTask;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        nearbyTask.activity.handler.sendEmptyMessage(99);
    }
}
