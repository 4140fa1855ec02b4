package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

class FlowerManageLogCallback implements ConfirmCallback {

    final FlowerManageAct activity;

    FlowerManageLogCallback(FlowerManageAct act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // 0 selects the gift record type to open.
        activity.openGiftRecord(0);
    }
}
