package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

class FlowerManageDefaultCallback implements ConfirmCallback {

    final FlowerManageAct activity;

    FlowerManageDefaultCallback(FlowerManageAct act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // 1 selects the extra-operation mode to open.
        activity.openExtraOperat(1);
    }
}
