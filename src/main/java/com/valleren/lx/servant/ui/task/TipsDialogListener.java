/*
 * Button callbacks for the shared tips dialog.
 */
package com.valleren.lx.servant.ui.task;

import com.valleren.view.TwoButtonCallback;

class TipsDialogListener implements TwoButtonCallback {
    private final TaskPublishActivity activity;

    TipsDialogListener(TaskPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtn1Click() {
        // Reads the activity's field, which showTipsDialog sets before attaching this listener;
        // both buttons only dismiss it.
        activity.tipsDialog.dismiss();
    }

    @Override
    public void onBtn2Click() {
        activity.tipsDialog.dismiss();
    }
}
