/*
 * The confirm button requests the opposite of the captured showGold state, and ShowGoldCallback
 * handles the reply; the second button does nothing.
 */
package com.valleren.lx.help.richrank;

import com.valleren.view.TwoButtonCallback;

class ShowGoldDialogListener implements TwoButtonCallback {
    final RichRankAct activity;
    final boolean showGold;

    ShowGoldDialogListener(RichRankAct activity, boolean showGold) {
        this.activity = activity;
        this.showGold = showGold;
    }

    @Override
    public void onBtn1Click() {
        RichRankApi.requestRichMan(activity.context, !showGold, new ShowGoldCallback(this));
    }

    @Override
    public void onBtn2Click() {
    }
}
