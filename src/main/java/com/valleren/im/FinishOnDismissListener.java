/*
 * Ties the session-selection activity to a dialog: however the dialog is dismissed, whether by a
 * button, the back key or code, the activity finishes as well.
 */
package com.valleren.im;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final SelectCurrentSessionAct activity;

    FinishOnDismissListener(SelectCurrentSessionAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
