/*
 * Routes taps on the conversation details activity's three-button bar: the first button asks the
 * activity to confirm leaving, the third shows its member menu, and the second is ignored.
 */
package com.valleren.lx.help.makefriendsplace;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class MakeFriendsPlaceIMButtonListener implements ThreeButtonListener {
    final MakeFriendsPlaceIMConverDetailsActivity activity;

    MakeFriendsPlaceIMButtonListener(MakeFriendsPlaceIMConverDetailsActivity paramMakeFriendsPlaceIMConverDetailsActivity) {
        this.activity = paramMakeFriendsPlaceIMConverDetailsActivity;
    }

    public void onButton1Click(View paramView) {
        activity.confirmExit();
    }

    public void onButton2Click(View paramView) {
    }

    public void onButton3Click(View paramView) {
        activity.memberMenu.show();
    }

}
