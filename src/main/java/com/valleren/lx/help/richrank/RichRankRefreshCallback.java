/*
 * On pull-to-refresh, shows the footer loading state and reloads the rank list through
 * accessLoadData with both flags false.
 */
package com.valleren.lx.help.richrank;

import com.valleren.view.OnRefreshListener;

class RichRankRefreshCallback implements OnRefreshListener {

    RichRankRefreshCallback(RichRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        RichRankAct.accessSetFooterLoading(activity, true);
        RichRankAct.accessLoadData(activity, false, false);
    }

    final RichRankAct activity;
}
