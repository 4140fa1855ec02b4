/*
 * Volley success callback for the score request; the trimmed body is not kept, and no other step
 * runs on success.
 */
package com.valleren.lx.help.makefriendsplace;

import com.android.volley.Response;

class ScoreResponseListener implements Response.Listener<String> {
    final MakeFriendsPlaceScoreAct scoreActivity;

    ScoreResponseListener(
            MakeFriendsPlaceScoreAct scoreActivity) {
        this.scoreActivity = scoreActivity;
    }

    public void handleScoreResponse(String response) {
        response.trim();
    }

    @Override
    public void onResponse(String response) {
        handleScoreResponse(response);
    }
}
