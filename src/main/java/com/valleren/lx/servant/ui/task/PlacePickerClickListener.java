/*
 * A click forwards to openPlacePicker on the publish-task activity, and the clicked view is
 * ignored.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;

/**
 * This listener only opens the place picker; it submits nothing itself.
 */
class PlacePickerClickListener implements View.OnClickListener {

    final TaskPublishActivity activity;

    PlacePickerClickListener(TaskPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPlacePicker();
    }


}
