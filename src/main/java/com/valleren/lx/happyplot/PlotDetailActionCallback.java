/*
 * Pull-to-refresh handler for the plot detail screen that reloads, in order, the crews, the plot
 * detail for the current shout and its sender, and the comments.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.OnRefreshListener;

class PlotDetailActionCallback implements OnRefreshListener
{
    final PlotDetailAct activity;

    PlotDetailActionCallback(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

    @Override
    public void onRefresh()
    {
        activity.refreshCrews();
        // plotShout must already be loaded, because its sender id is read here.
        activity.loadPlotDetail(activity.shoutId, PlotDetailAct.appType, activity.plotShout.getSenderAccId());
        activity.refreshComments();
    }
}
