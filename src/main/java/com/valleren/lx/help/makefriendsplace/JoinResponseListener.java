/*
 * Volley success callback for joining a place: trims whitespace from the response body and passes
 * it, with the NearbyPlace captured when the request was made, to the activity's enterGroupChat.
 */
package com.valleren.lx.help.makefriendsplace;

import com.android.volley.Response;

class JoinResponseListener implements Response.Listener<String> {
    final MakeFriendsPlaceActivity activity;
    final NearbyPlace place;

    JoinResponseListener(MakeFriendsPlaceActivity activity, NearbyPlace place) {
        this.activity = activity;
        this.place = place;
    }

    public void handleJoinResponse(String response) {
        String result = response.trim();
        activity.enterGroupChat(result, place);
    }

    @Override
    public void onResponse(String response) {
        handleJoinResponse(response);
    }
}
