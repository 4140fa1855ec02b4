/*
 * Carries the reply to the leave-room request sent by EnterRoomDialogListener back to the list
 * activity's handler. A result, an exception and a result code are all treated alike: each posts
 * the listener's stored runnable, so the next step runs whatever the request's outcome.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;

/**
 * Triggers when user tries to enter the room.
 */
class EnterRoomCallback implements ResultCallback<Integer> {
    final EnterRoomDialogListener parent;

    EnterRoomCallback(EnterRoomDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Integer t) {
        parent.activity.handler.post(parent.runnable);
    }

    /**
     * @see com.valleren.lx.help.chatroom.ResultCallback#onError(com.valleren.net.LXHTTPException)
     */
    @Override
    public void onError(LXHTTPException e) {
        parent.activity.handler.post(parent.runnable);
    }

    /**
     * @see com.valleren.lx.help.chatroom.ResultCallback#onCode(int)
     */
    @Override
    public void onCode(int code) {
        parent.activity.handler.post(parent.runnable);
    }
}
