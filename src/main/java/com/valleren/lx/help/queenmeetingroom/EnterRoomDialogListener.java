package com.valleren.lx.help.queenmeetingroom;

import com.valleren.lx.help.chatroom.ChatRoomApi;
import com.valleren.util.CommonHelper;
import com.valleren.view.TwoButtonCallback;

/**
 * Button callback on the dialog shown to confirm whether the user wants to
 * enter the chat room or not.
 */
class EnterRoomDialogListener implements TwoButtonCallback {
    final QueenMeetingRoomMainListAct mainListAct;

    /**
     * Posted to the UI Handler once the request has finished.
     */
    final Runnable onJoined;

    EnterRoomDialogListener(QueenMeetingRoomMainListAct mainListAct,
                            Runnable onJoined) {
        this.mainListAct = mainListAct;
        this.onJoined = onJoined;
    }

    @Override
    public void onBtn1Click() {
        // OK clicked
        CommonHelper.showDialogWithText("\u8fdb\u5165\u4e2d...", mainListAct.loadingDialog);
        // The callback posts onJoined whatever the outcome, so the details page opens on success,
        // error code or failure alike.
        ChatRoomApi.leaveChatRoom(mainListAct.context, mainListAct.accountId,
            new RoomJoinCallback(this));
    }

    @Override
    public void onBtn2Click() {
        // Do nothing
    }
}
