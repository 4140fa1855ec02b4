/*
 * Volley error callback for the score screen's request; it prints the stack trace and shows the
 * user nothing.
 */
package com.valleren.lx.help.makefriendsplace;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ScoreErrorListener implements Response.ErrorListener {
    final MakeFriendsPlaceScoreAct scoreActivity;

    ScoreErrorListener(
            MakeFriendsPlaceScoreAct scoreActivity) {
        this.scoreActivity = scoreActivity; 
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
