/*
 * Opens the coin purchase screen through the gift activity when the attached view is clicked.
 */
package com.valleren.flower;

import android.view.View;

class SendGiftClickListener implements View.OnClickListener {
    final SendGiftAct activity;

    SendGiftClickListener(SendGiftAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // 进入购买金币界面
        activity.openBuyGold();
    }
}
