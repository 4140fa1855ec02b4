/*
 * Title bar listener for the group detail screen. The first button closes the screen, and the
 * second and third buttons do nothing.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class ChatGroupDetailTitleListener implements ThreeButtonListener {

    final ChatGroupContactDetail detailAct;

    ChatGroupDetailTitleListener(ChatGroupContactDetail detail) {
        detailAct = detail;
    }

    @Override
    public void onButton1Click(View v) {
        detailAct.finish();
    }

    @Override
    public void onButton2Click(View v) {
    }

    @Override
    public void onButton3Click(View v) {
    }

}
