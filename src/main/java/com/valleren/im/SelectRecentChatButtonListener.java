/*
 * Title-bar callbacks for the recent-chat picker: button one finishes the activity, and buttons
 * two and three do nothing.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class SelectRecentChatButtonListener implements ThreeButtonListener {
    final SelectRecentChatAct activity;

    SelectRecentChatButtonListener(SelectRecentChatAct activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View view) {
        activity.finish();
    }

    @Override
    public void onButton2Click(View view) {
    }

    @Override
    public void onButton3Click(View view) {
    }
}
