package com.valleren.lx.help.appcenter;

import com.valleren.view.OnRefreshListener;

/**
 * Pull-to-refresh always reloads apps with the refresh flag set to true.
 */
class AppRefreshListener implements OnRefreshListener {
    final AppClassifyAct activity;

    AppRefreshListener(AppClassifyAct myhandler) {
        super();
        activity = myhandler;
    }

    @Override
    public void onRefresh() {
        activity.loadApps(true);
    }
}
