/*
 * Receives the refresh result and the first visible position for the rich rank screen, but takes
 * no action on either.
 */
package com.valleren.lx.help.richrank;

import com.valleren.view.OnRefreshCompleteListener;

class RichRankRefreshCompleteListener implements OnRefreshCompleteListener {

    RichRankRefreshCompleteListener(RichRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshComplete(boolean success, int firstVisibleItemPosition) {
    }

    final RichRankAct activity;
}
