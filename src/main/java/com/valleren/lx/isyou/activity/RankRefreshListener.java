/*
 * Reloads the rank list through loadRankData when the refresh callback fires, matching the refresh
 * button.
 */
package com.valleren.lx.isyou.activity;

import com.valleren.view.OnRefreshListener;

class RankRefreshListener implements OnRefreshListener {
    private final RankFragment fragment;

    RankRefreshListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadRankData();
    }
}
