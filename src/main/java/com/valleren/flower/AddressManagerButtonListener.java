/*
 * Maps the three title-bar buttons of the address manager: the left one closes the screen, the
 * middle one does nothing, and the right one opens the add-address screen.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;

import com.valleren.view.ThreeButtonListener;

class AddressManagerButtonListener implements ThreeButtonListener {
    final AddressManangerAct activity;

    AddressManagerButtonListener(AddressManangerAct act) {
        this.activity = act;
    }

    @Override
    public void onButton1Click(View v) {
        // 左边按钮
        activity.finish();
    }

    @Override
    public void onButton2Click(View v) {
        // 中间按钮

    }

    @Override
    public void onButton3Click(View v) {
        // 右边按钮，进入添加地址界面
        Intent in = new Intent(activity.context, ReceiveGiftAddressInfoAct.class);
        // Request code 100 tags the result that comes back when the add-address screen closes.
        activity.startActivityForResult(in, 100);
    }
}
