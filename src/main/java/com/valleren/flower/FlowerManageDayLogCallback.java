package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

class FlowerManageDayLogCallback implements ConfirmCallback {

    final FlowerManageAct activity;

    FlowerManageDayLogCallback(FlowerManageAct act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // 4 selects the gift record type to open.
        activity.openGiftRecord(4);
    }
}
