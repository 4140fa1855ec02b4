/*
 * Starts gift receiving through CommonHelper from the activity held by SendOrReceiveGiftDetails,
 * keeping no state of its own.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.util.CommonHelper;

/**
 * Opens the gift receive screen.
 */
class GiftDetailsReceiveListener implements View.OnClickListener {
    final SendOrReceiveGiftDetails details;

    GiftDetailsReceiveListener(SendOrReceiveGiftDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // 第二个按钮点击后为领取礼物按钮
        CommonHelper.startGiftReceive(details.activity);
    }
}
