/*
 * Top bar handler for the search location screen: the first button hides the keyboard and closes
 * the screen, and the others do nothing.
 */
package com.valleren.activity;

import android.view.View;

import com.valleren.view.TopBarListener;

class SearchTitleBarListener implements TopBarListener {
    final SearchLocationAct activity;

    SearchTitleBarListener(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public void onButton1Click(View v) {
        // The keyboard is forced open elsewhere, so it is hidden explicitly before closing.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
        activity.finish();
    }

    @Override
    public void onButton2Click(View v) {

    }

    @Override
    public void onButton3Click(View v) {

    }
}
