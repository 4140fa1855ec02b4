/*
 * Confirms entering a room. The first button shows the loading dialog and sends a leave-room
 * request for the current account. EnterRoomCallback then posts the stored runnable once any reply
 * arrives. The second button does nothing.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.util.CommonHelper;
import com.valleren.view.TwoButtonCallback;

/**
 * Handles when the user attempt to enter the room.
 */
class EnterRoomDialogListener implements TwoButtonCallback {

    final ChatRoomMainListAct activity;
    final Runnable runnable;

    EnterRoomDialogListener(ChatRoomMainListAct activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void onBtn1Click() {
        CommonHelper.showDialogWithText("进入中...", activity.loadingDialog);
        ChatRoomApi.leaveChatRoom(activity.context, activity.accountId, new EnterRoomCallback(this));
    }

    @Override
    public void onBtn2Click() {
    }
}
