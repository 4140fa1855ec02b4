/*
 * Answers a dialog raised by the send-gift handler: the first button opens coin purchase through
 * that handler's activity, and the second does nothing.
 */
package com.valleren.flower;

import com.valleren.view.TwoButtonCallback;

class SendGiftConfirmListener implements TwoButtonCallback {
    final SendGiftHandler host;

    SendGiftConfirmListener(SendGiftHandler handler) {
        this.host = handler;
    }

    @Override
    public void onBtn1Click() {
        host.act.openBuyGold();
    }

    @Override
    public void onBtn2Click() {
    }
}
