/*
 * Three-button dialog callback that finishes the activity on the first button and ignores the
 * other two.
 */
package com.valleren.im;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class SessionDialogListener implements ThreeButtonListener {

    final SelectCurrentSessionAct activity;

    SessionDialogListener(SelectCurrentSessionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View v) {
        this.activity.finish();
    }

    @Override
    public void onButton2Click(View v) {/* Ignore */}

    @Override
    public void onButton3Click(View v) {/* Ignore */}
}
