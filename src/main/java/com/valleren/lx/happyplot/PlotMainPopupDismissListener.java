/*
 * When the main popup closes, clears menuShown and rotates the title from 135 back to 0 degrees,
 * undoing the expand click's rotation.
 */
package com.valleren.lx.happyplot;

import android.widget.PopupWindow;

class PlotMainPopupDismissListener implements PopupWindow.OnDismissListener {
    final PlotMainAct activity;

    PlotMainPopupDismissListener(PlotMainAct act) {
        activity = act;
    }

    @Override
    public void onDismiss() {
        activity.menuShown = false;
        activity.titleText.startAnimation(activity.createRotateAnimation(135f, 0f));
    }
}
