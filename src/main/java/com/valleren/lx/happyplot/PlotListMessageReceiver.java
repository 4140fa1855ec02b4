/*
 * On any delivered intent, logs a trace and asks the list screen to refresh its notification
 * count; the intent's action and extras are not read.
 */
package com.valleren.lx.happyplot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 监听通知的接收
 */
class PlotListMessageReceiver extends BroadcastReceiver {
    final PlotListAct activity;

    PlotListMessageReceiver(PlotListAct activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("shout", "MessageRceiver ");

        activity.refreshNotifyCount();
    }
}
