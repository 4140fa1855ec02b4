/*
 * Turns a confirmation from a ConfirmCallback source into a call to
 * FlowerManageAct.openExtraOperat with a fixed mode, and holds only the activity.
 */
package com.valleren.flower;

import com.valleren.model.ConfirmCallback;

class FlowerManageDiamondsCallback implements ConfirmCallback {

    final FlowerManageAct activity;

    FlowerManageDiamondsCallback(FlowerManageAct act) {
        this.activity = act;
    }

    @Override
    public void onConfirm() {
        // 3 selects the extra-operation mode to open.
        activity.openExtraOperat(3);
    }
}
