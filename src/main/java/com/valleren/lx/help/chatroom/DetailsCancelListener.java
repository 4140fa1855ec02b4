package com.valleren.lx.help.chatroom;

import android.content.DialogInterface;

/**
 * Cancelling the dialog sends that others may not see the room, instead of finishing the activity.
 */
class DetailsCancelListener implements DialogInterface.OnCancelListener {
    final ChatRoomIMConverDetailsAct activity;

    DetailsCancelListener(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.sendRoomVisibility(false);
    }
}
