/*
 * Holds the parameters of one rank-list request. When run, it sends the request through
 * RichRankApi.requestSearch with a RichRankLoadCallback, which compares these captured values with
 * the activity's later state to reject stale responses.
 */
package com.valleren.lx.help.richrank;

import com.valleren.lianxi.LXApplication;
import com.valleren.net.RequestListener;

class RichRankLoadTask implements Runnable {

    RichRankLoadTask(RichRankAct activity, boolean isLoadMore, String newsBulletin, int lastIdSelected, int requestId, boolean isRefrseh, int selectedType,boolean queryShowoff){
        this.activity = activity;
        this.isLoadMore = isLoadMore;
        this.newsBulletin = newsBulletin;
        this.lastIdSelected = lastIdSelected;
        this.requestId = requestId;
        this.isRefrseh = isRefrseh;
        this.selectedType = selectedType;
        this.queryShowoff = queryShowoff;
    }

    @Override
    public void run() {
        RequestListener requestCallback = new RichRankLoadCallback(this);
        // Reads the activity's selectedType at run time; the captured selectedType is used only by
        // the callback's staleness check, and the refresh argument is the inverse of isLoadMore.
        RichRankApi.requestSearch(activity.context, LXApplication.getInstance().getAccountId(), activity.selectedType, !isLoadMore, newsBulletin, lastIdSelected, 0.0, requestCallback);
    }

    final RichRankAct activity;
    final boolean isLoadMore;
    final String newsBulletin;
    final int lastIdSelected;
    final int requestId;
    final boolean isRefrseh;
    final int selectedType;
    final boolean queryShowoff;
}
