/*
 * Dismissal also follows button presses, cancels and dismiss() calls, so any way the dialog closes
 * finishes the activity.
 */
package com.valleren.lx.help.chatroom;

import android.content.DialogInterface;

/** Finishes the activity when dialog is dismissed. */
class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final ChatRoomIMConverDetailsAct activity;

    FinishOnDismissListener(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
