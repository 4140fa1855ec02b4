/*
 * Two-button dialog callback for the conversation activity; what confirming does is left to the
 * Runnable given at construction.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.view.TwoButtonCallback;

/** Runs the given action on button 1 and finishes the activity on button 2. */
class LeaveLastRoomDialogListener implements TwoButtonCallback {
    /**
     * Button 2 finishes the activity, so the dialog has no way to stay on the screen without
     * confirming.
     */
    final ChatRoomIMConverDetailsAct activity;
    final Runnable onConfirm;

    LeaveLastRoomDialogListener(ChatRoomIMConverDetailsAct activity, Runnable onConfirm) {
        this.activity = activity;
        this.onConfirm = onConfirm;
    }

    @Override
    public void onBtn1Click() {
        // This path does not finish the activity itself, so the Runnable alone decides what
        // happens next.
        onConfirm.run();
    }

    @Override
    public void onBtn2Click() {
        // Declining closes the whole activity, not only the dialog.
        activity.finish();
    }
}
