/*
 * Provides the pull-to-refresh hook for the app list; each refresh gesture calls the activity's
 * loadApps(true).
 */
package com.valleren.lx.help.appcenter;

import com.valleren.view.OnRefreshListener;

class AppRefreshListener implements OnRefreshListener {
    final AppClassifyAct activity;

    AppRefreshListener(AppClassifyAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadApps(true);
    }
}
