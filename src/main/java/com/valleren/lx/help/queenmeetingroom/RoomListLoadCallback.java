/*
 * Passes the outcome of a chat-room list request to the list activity's handler as messages, so
 * the UI thread handles each case. A status code sends 10003, an HTTP error sends 10018, and
 * success sends 10004 with the fetched list in obj.
 */
package com.valleren.lx.help.queenmeetingroom;

import android.os.Message;
import android.util.Log;

import com.valleren.lx.help.chatroom.ChatRoom;
import com.valleren.lx.help.chatroom.ResultCallback;
import com.valleren.net.LXHTTPException;

import java.util.ArrayList;

/**
 * Callback invoked when the request for {@link ChatRoom} data finishes.
 */
class RoomListLoadCallback implements
    ResultCallback<ArrayList<ChatRoom>> {
    final QueenMeetingRoomMainListAct mainListAct;

    RoomListLoadCallback(QueenMeetingRoomMainListAct mainListAct) {
        this.mainListAct = mainListAct;
    }

    @Override
    public void onCode(int code) {
        // Notify the main thread
        mainListAct.handler.sendEmptyMessage(10003);
    }

    @Override
    public void onError(LXHTTPException exception) {
        mainListAct.handler
            .sendEmptyMessage(10018);
    }

    @Override
    public void onResult(ArrayList<ChatRoom> result) {
        // Expects a non-null list, because its size is logged before the message is built.
        Log.i("http", "onUpdateRoomList size" + result.size());
        // Give the fetched data to the UI
        Message msg = new Message();

        msg.what = 10004;
        // The handler receives this same ArrayList instance by reference, not a copy.
        msg.obj = result;
        mainListAct.handler.sendMessage(msg);
    }
}
