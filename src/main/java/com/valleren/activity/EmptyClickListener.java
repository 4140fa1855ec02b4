/*
 * Does nothing on click; it holds the search location screen but never uses it.
 */
package com.valleren.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SearchLocationAct activity;

    EmptyClickListener(SearchLocationAct searchLocationAct) {
        this.activity = searchLocationAct;
    }

    @Override
    public void onClick(View v) {
    }
}
