/*
 * Click handler for the second candidate row, mirroring the first one.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;

class SecondServantClickListener implements View.OnClickListener {
    private final TaskPublishActivity activity;

    SecondServantClickListener(TaskPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.secondServantCheck.setChecked(!activity.secondServantCheck.isChecked());
        // Sets the first box from the second box's new value, so after any click exactly one of
        // the two is checked.
        activity.firstServantCheck.setChecked(!activity.secondServantCheck.isChecked());
    }
}
