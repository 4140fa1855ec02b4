/*
 * Reloads the recommended-apps list with loadApps(true) when an app-added or app-deleted broadcast
 * arrives. Any other action is ignored.
 */
package com.valleren.lx.help.appcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RecommendAppReceiver extends BroadcastReceiver {
    final AppRecommendFrag fragment;

    RecommendAppReceiver(AppRecommendFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction().equals("com.valleren.help.action.updata.app.add.success")) {
            fragment.loadApps(true);
        } else if (intent != null && intent.getAction().equals("com.valleren.help.action.updata.app.delete.success")) {
            fragment.loadApps(true);
        }
    }
}
