/*
 * Opens the RichRankAct selector popup whenever the top bar reports a click, whichever view was
 * clicked.
 */
package com.valleren.lx.help.richrank;

import android.view.View;

import com.valleren.view.TopBarClickCallback;

class RichRankHeaderClickListener implements TopBarClickCallback {

    RichRankHeaderClickListener(RichRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.showSelectorPopup();
    }

    final RichRankAct activity;
}
