/*
 * Pull-to-refresh on the newest-apps list reloads it through loadApps(true).
 */
package com.valleren.lx.help.appcenter;

import com.valleren.view.OnRefreshListener;

class NewestRefreshListener implements OnRefreshListener {
    final AppNewestFrag fragment;

    NewestRefreshListener(AppNewestFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadApps(true);
    }
}
