/*
 * Handles AppMainAct's top bar: the first button finishes the activity, and the second and third
 * buttons do nothing.
 */
package com.valleren.lx.help.appcenter;

import android.view.View;

import com.valleren.view.TopBarListener;

class TopBarClickListener implements TopBarListener {
    final AppMainAct activity;

    TopBarClickListener(AppMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click(View v) {
        activity.finish();
    }

    @Override
    public void onButton2Click(View v) {

    }

    @Override
    public void onButton3Click(View v) {

    }
}
