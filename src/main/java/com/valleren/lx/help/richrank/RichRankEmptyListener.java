/*
 * Two-button callback that holds a RichRankAct reference; both handlers are empty, so neither
 * button runs any code of its own.
 */
package com.valleren.lx.help.richrank;

import com.valleren.view.TwoButtonCallback;

class RichRankEmptyListener implements TwoButtonCallback {

    RichRankEmptyListener(RichRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBtn2Click() {
    }

    @Override
    public void onBtn1Click() {
    }

    final RichRankAct activity;
}
