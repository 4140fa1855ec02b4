package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.ViewActionListener;

/**
 * Forwards any view action to the detail activity's handleViewAction, without passing on which
 * view fired it.
 */
class PlotDetailClickListener implements ViewActionListener
{
    final PlotDetailAct activity;

    PlotDetailClickListener(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

    @Override
    public void onViewAction(View view)
    {
        activity.handleViewAction();
    }
}
