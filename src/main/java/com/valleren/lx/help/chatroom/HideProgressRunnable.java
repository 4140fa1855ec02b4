/*
 * Calls hide rather than dismiss, so the dialog object is kept; loadingDialog must already be
 * non-null.
 */
package com.valleren.lx.help.chatroom;

/** Hides the loading dialog. */
class HideProgressRunnable implements Runnable {
    final ChatRoomIMConverDetailsAct activity;

    HideProgressRunnable(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.hide();
    }
}
