/*
 * Closes the event tracking that NetworkCheckRunnable opens with begin(). Only a result counts as
 * success; an exception or a result code both finish it as a failure.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;
import com.valleren.thirdpartylibs.tracker.EventTracker;

/**
 * Reports the outcome of the room request to the event tracker.
 */
class RoomLoadingCallback implements ResultCallback<Integer> {

    final ChatRoomIMConverDetailsAct activity;

    RoomLoadingCallback(ChatRoomIMConverDetailsAct activity) {
        this.activity = activity;
    }

    /**
     * @see com.valleren.lx.help.chatroom.ResultCallback#onError(com.valleren.net.LXHTTPException)
     */
    @Override
    public void onError(LXHTTPException e) {
        EventTracker.getInstance().finish(false);
    }

    @Override
    public void onResult(Integer result) {
        // The result value itself is not read.
        EventTracker.getInstance().finish(true);
    }

    /**
     * @see com.valleren.lx.help.chatroom.ResultCallback#onCode(int)
     */
    @Override
    public void onCode(int code) {
        EventTracker.getInstance().finish(false);
    }
}
