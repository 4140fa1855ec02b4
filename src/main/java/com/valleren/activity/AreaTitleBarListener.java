/*
 * Handles the area screen's top bar; only the first button acts, closing the screen.
 */
package com.valleren.activity;

import android.view.View;

import com.valleren.view.TopBarListener;

class AreaTitleBarListener implements TopBarListener {
    final SelectArea2Activity activity;

    AreaTitleBarListener(SelectArea2Activity selectArea2Activity) {
        this.activity = selectArea2Activity;
    }

    @Override
    public void onButton1Click(View v) {
        // No result is set, so the caller gets RESULT_CANCELED.
        activity.finish();
    }

    @Override
    public void onButton2Click(View v) {

    }

    @Override
    public void onButton3Click(View v) {

    }
}
