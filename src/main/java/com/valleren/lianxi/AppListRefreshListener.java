/*
 * Shows the fragment's refresh spinner and asks it to reload the apps; AppListHandler stops the
 * spinner when load messages arrive.
 */
package com.valleren.lianxi;

import android.support.v4.widget.SwipeRefreshLayout;

class AppListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FragHelpAppNew owner;

    AppListRefreshListener(FragHelpAppNew owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.swipeRefresh.setRefreshing(true);
        owner.refreshApps();
    }
}
