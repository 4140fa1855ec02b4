/*
 * Handles the three title-bar buttons of the category screen: the first closes the activity with
 * finish(), and the second and third do nothing.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class AppClassifyTitleListener implements ThreeButtonListener {
    final AppClassifyAct activity;

    AppClassifyTitleListener(AppClassifyAct activity) {
        super();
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
