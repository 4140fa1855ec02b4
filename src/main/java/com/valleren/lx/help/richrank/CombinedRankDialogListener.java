/*
 * Wires the three-button bar of CombinedRankAct: the first button finishes the activity, and the
 * second and third buttons do nothing.
 */
package com.valleren.lx.help.richrank;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class CombinedRankDialogListener implements ThreeButtonListener {

    CombinedRankDialogListener(CombinedRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View view) {
        activity.finish();
    }

    @Override
    public void onButton2Click(View view) {
    }

    @Override
    public void onButton3Click(View view) {
    }

    final CombinedRankAct activity;
}
