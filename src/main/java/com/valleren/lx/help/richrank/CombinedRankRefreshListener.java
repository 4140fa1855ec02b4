/*
 * Starts a CombinedRankAct rank request when the scroll view is pulled down, and ignores further
 * pulls while the pending flag is set; pulling up does nothing.
 */
package com.valleren.lx.help.richrank;

import android.widget.ScrollView;

import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;

class CombinedRankRefreshListener implements com.valleren.thirdpartylibs.pulltorefresh.library.OnRefreshListener2<ScrollView> {

    CombinedRankRefreshListener(CombinedRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (!activity.pending) {
            activity.requestRankData();
            activity.pending = true;
            // Clearing running makes CombinedRankHandler's code 9 stop advancing and rescheduling
            // the banner.
            activity.running = false;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
    }

    final CombinedRankAct activity;
}
