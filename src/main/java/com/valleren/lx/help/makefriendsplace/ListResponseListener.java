/*
 * Volley success callback for the recent-rooms request: trims whitespace off the response body and
 * hands the resulting string to the activity's handleRecentResponse.
 */
package com.valleren.lx.help.makefriendsplace;

import com.android.volley.Response;

class ListResponseListener implements Response.Listener<String> {
    final MakeFriendsPlaceActivity activity;

    ListResponseListener(MakeFriendsPlaceActivity activity) {
        this.activity = activity;
    }

    public void handleRoomsResponse(String response) {
        String result = response.trim();
        activity.handleRecentResponse(result);
    }

    @Override
    public void onResponse(String response) {
        handleRoomsResponse(response);
    }
}
