/*
 * Pull-to-refresh callback that calls PlotMainFeedFrag.loadShouts(false), the counterpart of the
 * load-more listener's true.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.OnRefreshListener;

class PlotMainFeedRefreshListener implements OnRefreshListener {
    final PlotMainFeedFrag feedFragment;

    PlotMainFeedRefreshListener(final PlotMainFeedFrag act) {
        feedFragment = act;
    }

    @Override
    public void onRefresh() {
        feedFragment.loadShouts(false);
    }
}
