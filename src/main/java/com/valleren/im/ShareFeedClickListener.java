/*
 * Forwards any click on its view to the activity's openContactPicker.
 */
package com.valleren.im;

import android.view.View;

class ShareFeedClickListener implements View.OnClickListener {
    final SelectSessionToShareFeed activity;

    ShareFeedClickListener(SelectSessionToShareFeed activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openContactPicker();
    }
}
