/*
 * Closes the search result screen when the first of its three buttons is pressed. The second and
 * third buttons do nothing.
 */
package com.valleren.lx.help.search;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

class CloseButtonListener implements ThreeButtonListener {
    final SearchResultAct activity;

    CloseButtonListener(SearchResultAct activity) {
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
