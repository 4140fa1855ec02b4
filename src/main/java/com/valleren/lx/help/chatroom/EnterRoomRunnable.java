/*
 * Enters the room chat for the room held by the NetworkCheckRunnable's activity, using the
 * application instance as the context. NetworkCheckRunnable either runs it at once or stores it as
 * the application's pending task.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.lianxi.LXApplication;
import com.valleren.util.CommonHelper;

/**
 * Enters the room.
 */
class EnterRoomRunnable implements Runnable {
    final NetworkCheckRunnable parent;

    EnterRoomRunnable(NetworkCheckRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        CommonHelper.enterRoomChat(LXApplication.getInstance(), parent.activity.chatRoom.getRoomId(),
                parent.activity.chatRoom.getRoomName());
    }
}
