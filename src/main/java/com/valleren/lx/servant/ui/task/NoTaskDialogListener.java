/*
 * Button callbacks for the non-cancelable dialog that showParticipants opens when the participant
 * list comes back empty.
 */
package com.valleren.lx.servant.ui.task;

import android.content.Intent;

import com.valleren.lx.servant.ui.HomeActivity;
import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;

class NoTaskDialogListener implements TwoButtonCallback {
    private final TaskPublishActivity activity;
    private final LXDialog dialog;

    NoTaskDialogListener(TaskPublishActivity activity, LXDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog before finishing so no dialog window outlives the activity, then
     * returns the user to HomeActivity.
     */
    @Override
    public void onBtn1Click() {
        dialog.dismiss();
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * No action; the dialog is built in single-OK mode.
     */
    @Override
    public void onBtn2Click() {
    }
}
