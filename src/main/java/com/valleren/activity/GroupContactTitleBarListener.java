/*
 * Top bar handler for the group contact picker: the first button closes the picker, and the other
 * two do nothing.
 */
package com.valleren.activity;

import android.view.View;

import com.valleren.view.TopBarListener;

class GroupContactTitleBarListener implements TopBarListener {
    final SelectGroupContactAct activity;

    GroupContactTitleBarListener(SelectGroupContactAct selectGroupContactAct) {
        this.activity = selectGroupContactAct;
    }

    @Override
    public void onButton1Click(View v) {
        // No result is set, so the caller sees a cancelled pick.
        activity.finish();
    }

    @Override
    public void onButton2Click(View v) {

    }

    @Override
    public void onButton3Click(View v) {

    }
}
