/*
 * Click handler that clears the view's needsRefresh flag, then passes that false value to
 * MediaPicker.onToggle.
 */
package com.valleren.feed;

import android.view.View;

class FlagClearListener implements View.OnClickListener {

    final CreatNewView creatView;

    FlagClearListener(CreatNewView view) {
        creatView = view;
    }

    public void onClick(View v) {
        creatView.needsRefresh = false;
        MediaPicker.onToggle(creatView.activity, creatView.needsRefresh);
    }
}
