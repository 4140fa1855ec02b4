package com.valleren.lx.queen.ui.fragment;

/**
 * Reacts to user's refresh action on the list view.
 */
class ConstellationRankingRefreshListener implements com.huewu.pla.lib.MultiColumnPullToRefreshListView.OnRefreshListener {

    /** the fragment to notify the refresh action. */
    final ConstellationRankingFragment fragment;

    /**
     * constructor.
     *
     * @param fragment the fragment that creates this listener, and would receive the refresh code.
     */
    ConstellationRankingRefreshListener(ConstellationRankingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // refresh the data.
        fragment.loadRankings(true);
    }
}
