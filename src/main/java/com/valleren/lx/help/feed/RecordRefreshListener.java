/*
 * Pull-to-refresh hook that hands every refresh to AccessApplicationRecordActivity.loadRecords and
 * keeps no state of its own.
 */
package com.valleren.lx.help.feed;

import com.valleren.view.OnRefreshListener;

/**
 * Reloads the activity's records when the refresh action finishes.
 */
class RecordRefreshListener implements OnRefreshListener {
    final AccessApplicationRecordActivity activity;

    RecordRefreshListener(AccessApplicationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadRecords();
    }
}
