package com.valleren.lx.happyplot;

import android.content.DialogInterface;

/**
 * Dialog cancel handler that finishes the plot detail activity, so cancelling the dialog also
 * closes the screen.
 */
class PlotDetailCancelListener implements android.content.DialogInterface.OnCancelListener
{
    final PlotDetailAct activity;

    PlotDetailCancelListener(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

    @Override
    public void onCancel(DialogInterface dialoginterface)
    {
        activity.finish();
    }
}
