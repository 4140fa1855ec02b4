/*
 * Pull-to-refresh requests the list again from id 0 with loading cleared, so the handler replaces
 * the list rather than appending.
 */
package com.valleren.flower;

import com.valleren.view.OnRefreshListener;

class ExchangeRecordListRefreshListener implements OnRefreshListener {

    final ExchangeRecordListAct activity;

    ExchangeRecordListRefreshListener(ExchangeRecordListAct act) {
        this.activity = act;
    }

    @Override
    public void onRefresh() {
        activity.loading = false;
        activity.loadExchangeRecords(0);
    }
}
