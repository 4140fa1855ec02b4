/*
 * Handles the RichRankAct top bar. The first button finishes the activity and the second does
 * nothing. The third asks to toggle showing gold, unless the application's direct gender is 2.
 */
package com.valleren.lx.help.richrank;

import android.view.View;

import com.valleren.lianxi.LXApplication;
import com.valleren.view.ThreeButtonListener;

class RichRankBarListener implements ThreeButtonListener {

    RichRankBarListener(RichRankAct activity) {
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
        if (LXApplication.getInstance().getDirectGender() != 2) {
            activity.confirmToggleShowGold();
        }
    }

    final RichRankAct activity;
}
