/*
 * Passes the outcome of a list update request to the list activity's handler, following the same
 * pattern as RoomListLoadCallback but with its own codes so the handler can tell the two requests
 * apart. A status code sends 10005, success sends 10006 with the list in obj, and an HTTP error
 * sends the shared 10018.
 */
package com.valleren.lx.help.queenmeetingroom;

import android.os.Message;

import com.valleren.lx.help.chatroom.ChatRoom;
import com.valleren.lx.help.chatroom.ResultCallback;
import com.valleren.net.LXHTTPException;

import java.util.ArrayList;

class RoomListUpdateCallback implements
    ResultCallback<ArrayList<ChatRoom>> {
    final QueenMeetingRoomMainListAct mainListAct;

    RoomListUpdateCallback(QueenMeetingRoomMainListAct mainListAct) {
        this.mainListAct = mainListAct;
    }

    @Override
    public void onCode(int code) {
        mainListAct.handler.sendEmptyMessage(10005);
    }

    @Override
    public void onError(LXHTTPException exception) {
        mainListAct.handler
            .sendEmptyMessage(10018);
    }

    @Override
    public void onResult(ArrayList<ChatRoom> result) {
        Message msg = new Message();

        msg.what = 10006;
        msg.obj = result;
        mainListAct.handler.sendMessage(msg);
    }
}
