/*
 * Receives the result of the CombinedRankAct rank request. A response body goes to parseRankData
 * with the activity's current rankType, and a failure posts code 8 so the pull-to-refresh ends.
 */
package com.valleren.lx.help.richrank;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class CombinedRankRequestCallback implements RequestListener {

    CombinedRankRequestCallback(CombinedRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        activity.parseRankData(response, activity.rankType);
    }

    @Override
    public void onError(LXHTTPException e) {
        activity.handler.sendEmptyMessage(8);
    }

    final CombinedRankAct activity;
}
