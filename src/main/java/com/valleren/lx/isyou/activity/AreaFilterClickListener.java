/*
 * Forwards a click to the rank fragment as selectFilter(0), the index PopupItemClickListener
 * treats as the area filter.
 */
package com.valleren.lx.isyou.activity;

import android.view.View;

class AreaFilterClickListener implements View.OnClickListener {
    private final RankFragment fragment;

    AreaFilterClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.selectFilter(0);
    }
}
