/*
 * Runnable that issues one GET for the chat-room search at a fixed latitude and longitude for the
 * current account. The response goes to NearbyResponseListener and failures to
 * NearbyErrorListener, and both reach the activity through this runnable's activity field. The
 * request carries the activity's tag, so ActivityCancelListener can cancel it.
 */
package com.valleren.lx.help.makefriendsplace;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.valleren.lianxi.LXApplication;

class NearbyRequestRunnable implements Runnable {
    final MakeFriendsPlaceActivity activity;
    final double longitude;
    final double latitude;

    NearbyRequestRunnable(MakeFriendsPlaceActivity activity, double latitude, double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        NearbyResponseListener response = new NearbyResponseListener(this);
        NearbyErrorListener err = new NearbyErrorListener(this);

        LXApplication.getInstance().getAccountId();
        String url = MakeFriendsChatRoomApi.getSearchChatRoomUrl(
                activity, LXApplication.getInstance().getAccountId(), latitude,
                longitude);
        StringRequest req = new StringRequest(Method.GET, url, response, err);
        req.setTag("MakeFriendsPlaceActivity_REQUEST_TAG");
        LXApplication.getInstance().getRequestQueue().add(req);
    }
}
