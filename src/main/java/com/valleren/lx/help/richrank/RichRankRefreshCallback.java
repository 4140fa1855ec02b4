package com.valleren.lx.help.richrank;

import com.valleren.view.OnRefreshListener;

class RichRankRefreshCallback implements OnRefreshListener {

    RichRankRefreshCallback(RichRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The footer shows loading before a fresh load, which is not load-more and does not switch
        // the tab.
        activity.setFooterLoading(true);
        activity.loadData(false, false);
    }

    final RichRankAct activity;
}
