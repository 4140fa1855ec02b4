/*
 * Handles the members screen's three top bar buttons: the first finishes the activity and returns
 * to the screen that opened it, while the second and third take no action.
 */
package com.valleren.lx.help.makefriendsplace;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class MakeFriendsPlaceMembersTopBarListener implements ThreeButtonListener {

    final MakeFriendsPlaceMembersActivity activity;

    MakeFriendsPlaceMembersTopBarListener(MakeFriendsPlaceMembersActivity activity){
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View paramView) {
        activity.finish();
    }

    @Override
    public void onButton2Click(View paramView) {}

    @Override
    public void onButton3Click(View paramView) {}

}
