/*
 * Switches the list screen between the two sides of its selection bar. Position 0 selects LEFT
 * with the activity-type names, and any other value selects RIGHT with the my-plot filter names.
 * The label shows the name at the stored index for that side.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.CustomSelectionBar.POSITION;
import com.valleren.view.OnPositionSelectedListener;

class SelectionBarListener implements OnPositionSelectedListener {
    final PlotListAct activity;

    SelectionBarListener(PlotListAct act) {
        activity = act;
    }

    @Override
    public void onPositionSelected(int position) {
        if (position == 0) {
            activity.position = POSITION.LEFT;
            activity.categoryNames = ActTypePopup.ACT_TYPE_NAMES;
            // The stored type index must lie within the chosen names array, or the lookup throws.
            activity.typeText.setText(ActTypePopup.ACT_TYPE_NAMES[activity.getActivityType()]);
        } else {
            activity.position = POSITION.RIGHT;
            activity.categoryNames = ActTypePopup.MY_PLOT_FILTER_NAMES;
            activity.typeText.setText(ActTypePopup.MY_PLOT_FILTER_NAMES[activity.getMyActType()]);
        }
    }
}
