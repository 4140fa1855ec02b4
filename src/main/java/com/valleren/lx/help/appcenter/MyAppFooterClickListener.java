/*
 * Advances AppCustomMyFrag's pageIndex and loads that page from the source that matches showType.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

/**
 * The footer of my apps loads their next page.
 */
class MyAppFooterClickListener implements FeedLoadMoreCallback {
    final AppCustomMyFrag fragment;

    MyAppFooterClickListener(AppCustomMyFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(View view) {
        fragment.pageIndex++;
        // showType 2 fetches installed apps and any other value fetches my apps; pageIndex is then
        // above 1, so the handler appends the page.
        if (fragment.showType == 2) {
            fragment.loadInstalledApps(true);
        } else {
            fragment.loadMyApps(true);
        }
    }
}
