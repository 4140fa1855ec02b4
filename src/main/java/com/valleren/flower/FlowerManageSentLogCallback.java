/*
 * Turns a confirmation from a ConfirmCallback source into a call to FlowerManageAct.openGiftRecord
 * with a fixed type, keeping no state.
 */
package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

class FlowerManageSentLogCallback implements ConfirmCallback {

    final FlowerManageAct activity;

    FlowerManageSentLogCallback(FlowerManageAct act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // 4 selects the gift record type to open.
        activity.openGiftRecord(4);
    }
}
