/*
 * Handles the list screen's three top buttons: the first closes the screen, the second starts the
 * default gift flow with the negated group id, and the third opens the activity-type dialog.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.util.CommonHelper;
import com.valleren.view.ThreeButtonListener;

class PlotListButtonListener implements ThreeButtonListener {
    final PlotListAct activity;

    PlotListButtonListener(PlotListAct act) {
        activity = act;
    }

    @Override
    public void onButton1Click(View view) {
        activity.finish();
    }

    @Override
    public void onButton2Click(View view) {
        CommonHelper.startSendGiftDefault(activity.context, -activity.groupId, 9901L);
    }

    @Override
    public void onButton3Click(View view) {
        activity.showActTypeDialog();
    }
}
