/*
 * Top bar callbacks: the right button submits the task and the left button leaves the screen.
 */
package com.valleren.lx.servant.ui.task;

import android.view.View;

import com.valleren.lx.servant.common.view.TopBarListener;

class TaskTopBarListener implements TopBarListener {
    private final TaskPublishActivity activity;

    TaskTopBarListener(TaskPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleClick(View v) {

    }

    /**
     * All validation and sending happen in submitTask, so a click can end with just a tips dialog.
     */
    @Override
    public void onRightClick(View v) {
        activity.submitTask();
    }

    @Override
    public void onLeftClick(View v) {
        activity.finish();
    }
}
