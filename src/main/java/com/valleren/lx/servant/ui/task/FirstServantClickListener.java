/*
 * Click handler for the first candidate row that makes the two candidate checkboxes behave as a
 * pair.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;

class FirstServantClickListener implements View.OnClickListener {
    private final TaskPublishActivity activity;

    FirstServantClickListener(TaskPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.firstServantCheck.setChecked(!activity.firstServantCheck.isChecked());
        // Reads the first box's new state, so exactly one box ends checked. For example, first
        // checked becomes first unchecked and second checked.
        activity.secondServantCheck.setChecked(!activity.firstServantCheck.isChecked());
    }
}
