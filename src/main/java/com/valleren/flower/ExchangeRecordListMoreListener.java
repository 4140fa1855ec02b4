/*
 * Loads the next page of exchange records when the list asks for more, using the id of the last
 * loaded model as the starting point.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

class ExchangeRecordListMoreListener implements FeedLoadMoreCallback {

    final ExchangeRecordListAct activity;

    ExchangeRecordListMoreListener(ExchangeRecordListAct act) {
        this.activity = act;
    }

    @Override
    public void onLoadMore(View v) {
        // With no loaded models there is no last id, so no request is made. loading is set first
        // so the handler appends the page.
        if (activity.exchangeModels != null && activity.exchangeModels.size() > 0) {
            activity.loading = true;
            activity.loadExchangeRecords(
                    activity.exchangeModels.get(activity.exchangeModels.size() - 1).getId());
        }
    }
}
