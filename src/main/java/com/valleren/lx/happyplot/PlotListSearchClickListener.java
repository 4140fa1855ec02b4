/*
 * Top-bar callback that opens PlotSearchAct for a result with request code 1010, so the list
 * screen's result handling must check for that same code.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.view.View;

import com.valleren.view.TopBarClickCallback;

class PlotListSearchClickListener implements TopBarClickCallback {
    final PlotListAct activity;

    PlotListSearchClickListener(PlotListAct act) {
        this.activity = act;
    }

    @Override
    public void onViewClick(View view) {
        Intent intent = new Intent(activity.context, PlotSearchAct.class);
        activity.context.startActivityForResult(intent, 1010);
    }
}
