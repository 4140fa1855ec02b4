/*
 * Title bar listener for the chat group list screen. The first button closes the screen, and the
 * second and third buttons do nothing.
 */
package com.valleren.lx.help.contact;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class ChatGroupTitleListener implements ThreeButtonListener {

    final ChatGroupContactAct chatGroupAct;

    ChatGroupTitleListener(ChatGroupContactAct act) {
        chatGroupAct = act;
    }

    @Override
    public void onButton1Click(View v) {
        chatGroupAct.finish();
    }

    @Override
    public void onButton2Click(View v) {
    }

    @Override
    public void onButton3Click(View v) {
    }

}
