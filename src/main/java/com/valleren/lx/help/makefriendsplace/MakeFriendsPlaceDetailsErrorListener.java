/*
 * Volley error callback for requests made by the conversation details activity; it only prints the
 * failure's stack trace and leaves the activity unchanged.
 */
package com.valleren.lx.help.makefriendsplace;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class MakeFriendsPlaceDetailsErrorListener implements ErrorListener {

    final MakeFriendsPlaceIMConverDetailsActivity activity;
    
    MakeFriendsPlaceDetailsErrorListener(MakeFriendsPlaceIMConverDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }

}
