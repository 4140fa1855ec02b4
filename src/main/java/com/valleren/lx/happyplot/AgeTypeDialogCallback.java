/*
 * When the user confirms the dialog, opens ActivitySelectAct with an "ageType" extra one higher
 * than the stored value (0 goes out as 1), then dismisses the main screen's popup menu.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;

import com.valleren.model.ConfirmCallback;

class AgeTypeDialogCallback implements ConfirmCallback {
    final PlotMainAct activity;
    final int ageType;

    AgeTypeDialogCallback(PlotMainAct act, int ageType) {
        activity = act;
        this.ageType = ageType;
    }

    @Override
    public void onConfirm() {
        Intent selectActIntent = new Intent(activity.activity, ActivitySelectAct.class);
        selectActIntent.putExtra("ageType", ageType + 1);
        activity.startActivity(selectActIntent);
        activity.popupMenu.dismiss();
    }
}
