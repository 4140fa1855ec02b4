/*
 * Turns a confirmation from a ConfirmCallback source into a call to FlowerManageAct.openGiftRecord
 * with a fixed type, and holds only the activity.
 */
package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

class FlowerManageReceivedLogCallback implements ConfirmCallback {

    final FlowerManageAct activity;

    FlowerManageReceivedLogCallback(FlowerManageAct act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // 0 selects the gift record type to open.
        activity.openGiftRecord(0);
    }
}
