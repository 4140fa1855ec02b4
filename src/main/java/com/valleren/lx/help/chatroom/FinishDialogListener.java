package com.valleren.lx.help.chatroom;

import com.valleren.view.TwoButtonCallback;

/** Handles the finish dialog with two callbacks (confirm / cancel), both finishing the activity. */
class FinishDialogListener implements TwoButtonCallback {
    /**
     * Both buttons finish, so the choice made in the dialog does not change the outcome.
     */
    final ChatRoomIMConverDetailsAct activity;

    FinishDialogListener(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBtn1Click() {
        activity.finish();
    }

    @Override
    public void onBtn2Click() {
        activity.finish();
    }
}
