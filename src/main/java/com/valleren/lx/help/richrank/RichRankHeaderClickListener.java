package com.valleren.lx.help.richrank;

import android.view.View;

import com.valleren.view.ViewClickCallback2;

class RichRankHeaderClickListener implements ViewClickCallback2 {

    RichRankHeaderClickListener(RichRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.showSelectorPopup();
    }

    final RichRankAct activity;
}
