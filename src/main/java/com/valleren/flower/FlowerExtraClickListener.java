/*
 * Title-bar listener for FlowerExtraOperatAct: the first button finishes the activity, the third
 * opens the gift record for the activity's current type, and the second does nothing.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class FlowerExtraClickListener implements ThreeButtonListener {

    final FlowerExtraOperatAct activity;

    FlowerExtraClickListener(FlowerExtraOperatAct act) {
        this.activity = act;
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
        activity.openGiftRecord(activity.type);
    }
}
