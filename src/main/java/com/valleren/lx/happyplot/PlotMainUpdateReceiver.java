/*
 * The change-community action reloads the saved community name and id for the current user and
 * closes the screen when either is missing. Any other broadcast only refreshes the tab badges.
 */
package com.valleren.lx.happyplot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valleren.util.TextUtil;

class PlotMainUpdateReceiver extends BroadcastReceiver {
    final PlotMainAct activity;

    PlotMainUpdateReceiver(PlotMainAct act) {
        activity = act;
    }

    @Override
    public void onReceive(final Context context, Intent data) {
        // 改变社区
        if (data != null && data.getAction().equals("com.valleren.lx.plot.change.plot.updata")) {
            activity.communityName = PlotDataUtil.getPlotName(context, activity.userId);
            activity.currentTab = PlotDataUtil.getPlotXid(context, activity.userId);
            Log.v("test", "xid=" + activity.currentTab + "name=" + activity.communityName);
            // A blank name or an id of 0 is treated as having no community, and the activity
            // finishes.
            if (!TextUtil.isBlank(activity.communityName) && activity.currentTab != 0) {
                boolean isUpData = data != null ? data.getBooleanExtra("isUpData", false) : false;
            } else {
                activity.finish();
            }
        } else {
            activity.tabFragment.refreshTabBadges();
        }
    }
}
