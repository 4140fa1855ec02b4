/*
 * Toggles the main screen's popup menu. If menuShown is set, it clears the flag and dismisses the
 * menu; otherwise it sets the flag, rotates the clicked view from 0 to 135 degrees and shows the
 * menu.
 */
package com.valleren.lx.happyplot;

import android.view.View;

class PlotMainExpandClickListener implements View.OnClickListener {
    final PlotMainAct activity;

    PlotMainExpandClickListener(PlotMainAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (activity.menuShown) {
            activity.menuShown = false;
            activity.popupMenu.dismiss();
        } else {
            activity.menuShown = true;
            view.startAnimation(activity.createRotateAnimation(0, 135));
            activity.showPopupMenu(view);
        }
    }
}
