package com.valleren.lx.help.chatroom;

import android.content.DialogInterface;

/**
 * Cancelling the dialog refreshes the details screen with false instead of finishing the activity.
 */
class DetailsCancelListener implements DialogInterface.OnCancelListener {
    final ChatRoomIMConverDetailsAct activity;

    DetailsCancelListener(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.refreshAfterClear(false);
    }
}
