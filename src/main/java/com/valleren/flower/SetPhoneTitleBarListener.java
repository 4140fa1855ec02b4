/*
 * Handles the phone-number screen's title bar: only the first button acts, closing the activity,
 * and the other two buttons do nothing.
 */
package com.valleren.flower;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class SetPhoneTitleBarListener implements ThreeButtonListener {
    final SetPhoneNumberAct activity;

    SetPhoneTitleBarListener(SetPhoneNumberAct act) {
        this.activity = act;
    }

    @Override
    public void onButton1Click(View v) {
        // 第一个按钮，返回
        activity.finish();
    }

    @Override
    public void onButton2Click(View v) {
    }

    @Override
    public void onButton3Click(View v) {
    }
}
