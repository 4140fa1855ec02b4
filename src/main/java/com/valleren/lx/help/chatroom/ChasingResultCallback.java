/*
 * Callback for a request that changes whether the room allows chasing: only success applies the
 * captured allowChasing value to the activity's chatRoom, and errors and codes are ignored.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;

/** Stores the allow-chasing flag on the room when the request succeeds. */
class ChasingResultCallback implements ResultCallback<Integer> {
    final ChatRoomIMConverDetailsAct activity;
    final boolean allowChasing;

    ChasingResultCallback(ChatRoomIMConverDetailsAct activity, boolean allowChasing) {
        this.activity = activity;
        this.allowChasing = allowChasing;
    }

    @Override
    public void onResult(Integer result) {
        // A failed request leaves the room's flag as it was.
        activity.chatRoom.setAllowedChasing(allowChasing);
    }

    @Override
    public void onError(LXHTTPException e) {
    }

    @Override
    public void onCode(int code) {
    }
}
