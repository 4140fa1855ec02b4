/*
 * Pull-to-refresh on the recommended-apps list reloads it through loadApps(true).
 */
package com.valleren.lx.help.appcenter;

import com.valleren.view.OnRefreshListener;

class RecommendRefreshListener implements OnRefreshListener {
    final AppRecommendFrag fragment;

    RecommendRefreshListener(AppRecommendFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadApps(true);
    }
}
