/*
 * Volley success callback for the member request; it trims surrounding whitespace from the body
 * before handing it to parseMembers.
 */
package com.valleren.lx.help.makefriendsplace;

import com.android.volley.Response.Listener;

class MakeFriendsPlaceMembersLoadListener implements Listener<String> {

    final MakeFriendsPlaceMembersActivity activity;

    MakeFriendsPlaceMembersLoadListener(MakeFriendsPlaceMembersActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        response = response.trim();
        activity.parseMembers(response);
    }

}
