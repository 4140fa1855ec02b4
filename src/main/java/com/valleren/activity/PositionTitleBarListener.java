/*
 * Top bar handler for the position picker: the first button closes the screen with a cancelled
 * result, and the others do nothing.
 */
package com.valleren.activity;

import android.view.View;

import com.valleren.view.TopBarListener;

class PositionTitleBarListener implements TopBarListener {
    final SelectPosition activity;

    PositionTitleBarListener(SelectPosition selectPosition) {
        this.activity = selectPosition;
    }

    @Override
    public void onButton1Click(View btn) {
        activity.finish();
    }

    @Override
    public void onButton2Click(View v) {

    }

    @Override
    public void onButton3Click(View v) {

    }
}
