/*
 * Handles the send-gift title bar: the left button closes the activity, while the middle and right
 * buttons have no action.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class SendGiftTitleBarListener implements ThreeButtonListener {
    final SendGiftAct activity;

    SendGiftTitleBarListener(SendGiftAct act) {
        this.activity = act;
    }

    @Override
    public void onButton1Click(View v) {
        activity.finish();
    }

    @Override
    public void onButton2Click(View v) {
    }

    @Override
    public void onButton3Click(View v) {
    }
}
