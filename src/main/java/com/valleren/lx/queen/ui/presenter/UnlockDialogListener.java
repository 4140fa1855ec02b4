/*
 * Button callback given to the unlock-tips dialog in TrendMsgController; neither button handler
 * runs any code.
 */
package com.valleren.lx.queen.ui.presenter;

import com.valleren.view.TwoButtonCallback;

class UnlockDialogListener implements TwoButtonCallback {
    final TrendMsgController owner;

    UnlockDialogListener(TrendMsgController owner) {
        this.owner = owner;
    }

    @Override
    public void onBtn1Click() {

    }

    @Override
    public void onBtn2Click() {

    }
}
