/*
 * Result callback that EnterRoomDialogListener hands to the chat-room API. Whatever the outcome (a
 * result, a status code or an HTTP error), it posts the same onJoined task to the list activity's
 * handler, so the follow-up step still runs after a failed request.
 */
package com.valleren.lx.help.queenmeetingroom;

import com.valleren.lx.help.chatroom.ResultCallback;
import com.valleren.net.LXHTTPException;

class RoomJoinCallback implements ResultCallback<Integer> {
    /**
     * Supplies both the activity whose handler is used and the task to post.
     */
    final EnterRoomDialogListener enterDialogListener;

    RoomJoinCallback(EnterRoomDialogListener enterDialogListener) {
        this.enterDialogListener = enterDialogListener;
    }

    @Override
    public void onResult(Integer result) {
        enterDialogListener.mainListAct.handler
            .post(enterDialogListener.onJoined);
    }

    @Override
    public void onCode(int code) {
        // Start the details page anyway
        enterDialogListener.mainListAct.handler
            .post(enterDialogListener.onJoined);
    }

    @Override
    public void onError(LXHTTPException exception) {
        // Start the details page anyway
        enterDialogListener.mainListAct.handler
            .post(enterDialogListener.onJoined);
    }
}
