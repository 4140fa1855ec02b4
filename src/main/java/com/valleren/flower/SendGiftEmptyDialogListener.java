/*
 * Provides a two-button dialog listener whose buttons both do nothing, so any outcome comes only
 * from the dialog's own handling.
 */
package com.valleren.flower;

import com.valleren.view.TwoButtonCallback;

class SendGiftEmptyDialogListener implements TwoButtonCallback {
    final SendGiftAct activity;

    SendGiftEmptyDialogListener(SendGiftAct act) {
        this.activity = act;
    }

    @Override
    public void onBtn1Click() {
    }

    @Override
    public void onBtn2Click() {
    }
}
