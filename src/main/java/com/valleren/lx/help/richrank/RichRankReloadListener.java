/*
 * Handles a load-more request on the RichRankAct list. It turns off pull-to-refresh, rebuilds
 * existIds from the account ids of the rows already shown, and then loads more.
 */
package com.valleren.lx.help.richrank;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

class RichRankReloadListener implements FeedLoadMoreCallback {

    RichRankReloadListener(RichRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(View v) {
        // RichRankHandler turns refresh back on once the page arrives or the request fails.
        activity.listView.setRefreshable(false);

        this.activity.existIds.clear();
        if (this.activity.contacts != null && !this.activity.contacts.isEmpty()) {
            for (int i = 0; i < this.activity.contacts.size(); ++i) {
                this.activity.existIds.add(this.activity.contacts.get(i).getAccountId());
            }
        }
        RichRankAct.accessLoadData(activity, true, false);
    }

    final RichRankAct activity;
}
