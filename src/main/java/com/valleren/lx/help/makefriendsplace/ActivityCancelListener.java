/*
 * When a dialog is cancelled, this drops all Volley requests carrying MakeFriendsPlaceActivity's
 * request tag, such as the nearby search that NearbyRequestRunnable tags with the same string.
 */
package com.valleren.lx.help.makefriendsplace;

import android.content.DialogInterface;

import com.valleren.lianxi.LXApplication;

class ActivityCancelListener implements DialogInterface.OnCancelListener {
    final MakeFriendsPlaceActivity activity;

    ActivityCancelListener(MakeFriendsPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        LXApplication.getInstance().getRequestQueue().cancelAll(
                "MakeFriendsPlaceActivity_REQUEST_TAG");
    }
}
