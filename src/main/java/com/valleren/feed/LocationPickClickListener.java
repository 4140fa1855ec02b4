/*
 * Calls openLocationPicker on the creating view for every click, without looking at the clicked
 * view.
 */
package com.valleren.feed;

import android.view.View;

/**
 * Delegates clicks to openLocationPicker on the creating view.
 */
class LocationPickClickListener implements View.OnClickListener {

    final CreatNewView creatView;

    LocationPickClickListener(CreatNewView view) {
        creatView = view;
    }

    public void onClick(View v) {
        creatView.openLocationPicker();
    }
}
