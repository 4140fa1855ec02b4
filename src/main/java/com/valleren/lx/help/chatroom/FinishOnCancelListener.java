/*
 * Ties the screen to a dialog: cancelling the dialog, for example with the back key on a
 * cancelable one, finishes the whole activity.
 */
package com.valleren.lx.help.chatroom;

import android.content.DialogInterface;

/** Finishes the activity when dialog is cancelled. */
class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final ChatRoomIMConverDetailsAct activity;

    FinishOnCancelListener(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
