/*
 * Volley error callback for the member request; it prints the stack trace and posts VOLLEY_ERROR,
 * so the handler ends the refresh and the loading state.
 */
package com.valleren.lx.help.makefriendsplace;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class MakeFriendsPlaceMembersErrorListener implements ErrorListener {

    final MakeFriendsPlaceMembersActivity activity;

    MakeFriendsPlaceMembersErrorListener(MakeFriendsPlaceMembersActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        arg0.printStackTrace();
        activity.handler.sendEmptyMessage(MakeFriendsPlaceMembersActivity.VOLLEY_ERROR);
    }

}
