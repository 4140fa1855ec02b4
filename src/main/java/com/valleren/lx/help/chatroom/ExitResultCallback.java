/*
 * Maps the exit request's outcome to uiHandler messages. Success posts 10001, and an error or any
 * code posts 10002, so ChatRoomHandler deletes group files and finishes in every case.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;

/** Result callback for chat room exit. */
class ExitResultCallback implements ResultCallback<Integer> {
    final ChatRoomIMConverDetailsAct activity;

    ExitResultCallback(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        activity.uiHandler.sendEmptyMessage(10001);
    }

    @Override
    public void onError(LXHTTPException e) {
        activity.uiHandler.sendEmptyMessage(10002);
    }

    @Override
    public void onCode(int code) {
        activity.uiHandler.sendEmptyMessage(10002);
    }
}
