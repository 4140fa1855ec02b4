/*
 * Answers the gift-cost confirmation dialog: the first button sends the gift through the activity,
 * and the second button takes no action.
 */
package com.valleren.flower;

import com.valleren.view.TwoButtonCallback;

class GiftCostConfirmListener implements TwoButtonCallback {
    final GiftNumSelectHandler parent;

    GiftCostConfirmListener(GiftNumSelectHandler handler) {
        this.parent = handler;
    }

    @Override
    public void onBtn1Click() {
        // 确认赠送
        parent.activity.sendGift();
    }

    @Override
    public void onBtn2Click() {
    }
}
