/*
 * Forwards a pull-to-refresh on AppCustomMyFrag's list to its reload method.
 */
package com.valleren.lx.help.appcenter;

import com.valleren.view.OnRefreshListener;

/**
 * Pulling my apps loads them again from the first page.
 */
class MyAppRefreshListener implements OnRefreshListener {
    final AppCustomMyFrag fragment;

    MyAppRefreshListener(AppCustomMyFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
