/*
 * Listens for two broadcasts that report an app was added or deleted, and for either one asks the
 * owning AppClassifyAct to reload its list with loadApps(true); a null intent or any other action
 * does nothing.
 */
package com.valleren.lx.help.appcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AppChangeReceiver extends BroadcastReceiver {
    final AppClassifyAct activity;

    AppChangeReceiver(AppClassifyAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals("com.valleren.help.action.updata.app.add.success")) {
            activity.loadApps(true);
        } else if (intent != null && intent.getAction().equals("com.valleren.help.action.updata.app.delete.success")) {
            activity.loadApps(true);
        }
    }
}
