/*
 * Listens to a three-button view for the single-room detail activity. The first button finishes
 * the activity, and the other two do nothing.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Finishes the activity when the first button is clicked.
 */
class DialogButtonListener implements ThreeButtonListener {
    final ChatRoomIMConverDetailsAct_Single activity;

    DialogButtonListener(ChatRoomIMConverDetailsAct_Single activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View arg0) {
        activity.finish();
    }

    @Override
    public void onButton2Click(View arg0) {
    }

    @Override
    public void onButton3Click(View arg0) {
    }
}
