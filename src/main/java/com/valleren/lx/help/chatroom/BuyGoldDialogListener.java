/*
 * Holds the ChatRoomIMConverDetailsAct that raised the dialog and forwards the first button to
 * that activity's openBuyGold.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.view.TwoButtonCallback;

/** Opens the gold purchase page on button 1. */
class BuyGoldDialogListener implements TwoButtonCallback {
    /**
     * Button 2 does nothing and leaves the dialog to close itself.
     */
    final ChatRoomIMConverDetailsAct activity;

    BuyGoldDialogListener(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBtn1Click() {
        activity.openBuyGold();
    }

    @Override
    public void onBtn2Click() {
    }
}
