/*
 * Volley success callback for the nearby search: trims the body and passes it to the activity's
 * handleNearbyResponse, reaching the activity through the NearbyRequestRunnable that created it.
 */
package com.valleren.lx.help.makefriendsplace;

import com.android.volley.Response;

class NearbyResponseListener implements Response.Listener<String> {
    final NearbyRequestRunnable nearbyTask;

    NearbyResponseListener(NearbyRequestRunnable nearbyTask) {
        this.nearbyTask = nearbyTask;
    }

    public void handleNearbyResponse(String response) {
        String result = response.trim();
        nearbyTask.activity.handleNearbyResponse(result);
    }

    @Override
    public void onResponse(String response) {
        handleNearbyResponse(response);
    }
}
