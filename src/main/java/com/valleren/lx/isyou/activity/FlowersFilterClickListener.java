/*
 * Forwards a click to the rank fragment as selectFilter(1), the index PopupItemClickListener
 * treats as the flowers filter.
 */
package com.valleren.lx.isyou.activity;

import android.view.View;

class FlowersFilterClickListener implements View.OnClickListener {
    private final RankFragment fragment;

    FlowersFilterClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectFilter(1);
    }
}
