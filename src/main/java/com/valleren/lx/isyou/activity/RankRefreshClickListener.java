/*
 * Reloads the rank list through loadRankData on click, the same call the refresh callback makes.
 */
package com.valleren.lx.isyou.activity;

import android.view.View;

class RankRefreshClickListener implements View.OnClickListener {
    private final RankFragment fragment;

    RankRefreshClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadRankData();
    }
}
