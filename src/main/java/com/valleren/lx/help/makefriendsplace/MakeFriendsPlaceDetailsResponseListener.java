/*
 * Receives string responses from Volley on behalf of the conversation details activity, keeping a
 * reference to that activity; the response body is not used.
 */
package com.valleren.lx.help.makefriendsplace;

import com.android.volley.Response.Listener;

class MakeFriendsPlaceDetailsResponseListener implements Listener<String> {

    final MakeFriendsPlaceIMConverDetailsActivity activity;
    
    MakeFriendsPlaceDetailsResponseListener(MakeFriendsPlaceIMConverDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(String response) {
        
    }

}
