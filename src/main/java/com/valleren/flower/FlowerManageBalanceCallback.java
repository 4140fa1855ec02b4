/*
 * Turns a confirmation from a ConfirmCallback source into a call to
 * FlowerManageAct.openExtraOperat with a fixed mode, keeping no state of its own.
 */
package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

class FlowerManageBalanceCallback implements ConfirmCallback {

    final FlowerManageAct activity;

    FlowerManageBalanceCallback(FlowerManageAct act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // 1 selects the extra-operation mode to open.
        activity.openExtraOperat(1);
    }
}
