/*
 * Applies load results to AppCustomMyFrag. Message 1 merges a page into the fragment's apps,
 * redraws the sorted list and updates the footer and empty image. Message 2 ends the refresh and
 * shows a fixed failure toast.
 */
package com.valleren.lx.help.appcenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;

import java.util.ArrayList;

/**
 * My apps' answers: 1 a page of apps (a first page replaces the list, a full page offers the
 * next), 2 a failed load.
 */
class MyAppsHandler extends Handler {
    final AppCustomMyFrag fragment;

    MyAppsHandler(AppCustomMyFrag fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            ArrayList<LXApp> page = (ArrayList<LXApp>) msg.obj;
            // pageIndex 1 marks a fresh load, so the earlier rows are dropped; later pages append
            // to them.
            if (fragment.pageIndex == 1) {
                fragment.apps.clear();
            }
            fragment.apps.addAll(page);
            fragment.adapter.setApps(AppConfig.sortByStatus(fragment.apps));
            fragment.adapter.notifyDataSetChanged();
            fragment.listView.onRefreshComplete();
            fragment.listView.setEmptyImageVisibility(fragment.apps.isEmpty() ? View.VISIBLE : View.GONE, false);
            // A page as long as pageSize may have more after it, so the footer stays: with
            // pageSize 20, a page of 20 shows it and a page of 7 hides it.
            if (page.size() >= fragment.pageSize) {
                fragment.listView.showFooter();
            } else {
                fragment.listView.hideFooter();
            }
            break;
        case 2:
            fragment.listView.onRefreshComplete();
            Toast.makeText(fragment.activity, "获取失败", Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
}
