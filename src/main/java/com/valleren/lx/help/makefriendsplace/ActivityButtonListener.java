/*
 * Three-button bar callback for MakeFriendsPlaceActivity: the first button finishes the activity,
 * while the second and third buttons run no code.
 */
package com.valleren.lx.help.makefriendsplace;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class ActivityButtonListener implements ThreeButtonListener {
    final MakeFriendsPlaceActivity activity;

    ActivityButtonListener(MakeFriendsPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View v) {
        activity.finish();
    }

    @Override
    public void onButton2Click(View v) {
    }

    @Override
    public void onButton3Click(View v) {
    }
}
