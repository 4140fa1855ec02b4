/*
 * Asks the search location screen for a new location fix on each tap.
 */
package com.valleren.activity;

import android.view.View;

class SearchLocateClickListener implements View.OnClickListener {
    final SearchLocationAct activity;

    SearchLocateClickListener(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public void onClick(View v) {
        activity.requestLocation();
    }
}
