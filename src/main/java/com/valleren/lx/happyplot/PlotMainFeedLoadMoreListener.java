/*
 * Load-more callback for the feed list; it calls PlotMainFeedFrag.loadShouts(true), and the
 * results return through PlotMainFeedHandler.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.FeedLoadMoreCallback;

class PlotMainFeedLoadMoreListener implements FeedLoadMoreCallback {
    final PlotMainFeedFrag feedFragment;

    PlotMainFeedLoadMoreListener(PlotMainFeedFrag act) {
        feedFragment = act;
    }

    @Override
    public void onLoadMore(View view) {
        feedFragment.loadShouts(true);
    }
}
