/*
 * Maps the vote reply to handler messages. Success posts 10012 only when joined is nonzero. An
 * error posts 10018, and any code posts 10011, the vote-failed toast.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;

/** Result callback for the vote request. */
class VoteResultCallback implements ResultCallback<Integer> {
    final ChatRoomIMConverDetailsAct activity;
    final int joined;

    VoteResultCallback(ChatRoomIMConverDetailsAct activity, int joined) {
        this.activity = activity;
        this.joined = joined;
    }

    @Override
    public void onResult(Integer result) {
        // With joined 0, a successful vote shows no message.
        if (joined != 0) {
            activity.uiHandler.sendEmptyMessage(10012);
        }
    }

    @Override
    public void onError(LXHTTPException e) {
        activity.uiHandler.sendEmptyMessage(10018);
    }

    @Override
    public void onCode(int code) {
        activity.uiHandler.sendEmptyMessage(10011);
    }
}
