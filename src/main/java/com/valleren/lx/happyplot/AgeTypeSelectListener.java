/*
 * Opens ActivitySelectAct from the list screen when an item is picked, passing the selected
 * position unchanged as the "ageType" extra, unlike the dialog path, which adds one.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;

import com.valleren.view.ItemSelectListener;

class AgeTypeSelectListener implements ItemSelectListener {
    final PlotListAct activity;

    AgeTypeSelectListener(PlotListAct act) {
        activity = act;
    }

    @Override
    public void onItemSelected(int position) {
        Intent selectActIntent = new Intent(activity.context, ActivitySelectAct.class);
        selectActIntent.putExtra("ageType", position);
        activity.startActivity(selectActIntent);
    }
}
