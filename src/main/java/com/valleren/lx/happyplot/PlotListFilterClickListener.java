/*
 * Builds an ActTypePopup on the bottom divider view, preselected with the current type and using
 * the current category names, and routes the choice to FilterSelectHandler.
 */
package com.valleren.lx.happyplot;

import android.view.View;

class PlotListFilterClickListener implements View.OnClickListener {
    final PlotListAct activity;

    PlotListFilterClickListener(PlotListAct act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        final ActTypePopup popup = new ActTypePopup(activity.context, activity.bottomDivider,
                activity.getCurrentActType(), activity.categoryNames);
        popup.show();
        popup.setOnTypeSelectListener(new FilterSelectHandler(this));
    }
}
