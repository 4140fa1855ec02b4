/*
 * Volley error callback for the recent-rooms request: prints the error and posts message 98, which
 * resets the recent list's empty state and ends the refresh.
 */
package com.valleren.lx.help.makefriendsplace;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ListErrorListener implements Response.ErrorListener {
    final MakeFriendsPlaceActivity activity;

    ListErrorListener(MakeFriendsPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.handler.sendEmptyMessage(98);
    }
}
