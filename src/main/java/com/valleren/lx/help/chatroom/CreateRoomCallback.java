/*
 * Turns the outcome of a create-room request into messages for the list screen's handler. A room
 * id becomes code 10010 with the room name, an exception becomes 10018, and a result code becomes
 * 10009. The handler then does the UI work.
 */
package com.valleren.lx.help.chatroom;

import android.os.Message;

import com.valleren.net.LXHTTPException;

/**
 * Callback after creating the room.
 */
class CreateRoomCallback implements ResultCallback<Integer> {

    final ChatRoomMainListAct activity;
    final String roomName;

    CreateRoomCallback(ChatRoomMainListAct activity, String roomName) {
        this.activity = activity;
        this.roomName = roomName;
    }

    @Override
    public void onResult(Integer roomId) {
        Message msg = new Message();
        msg.what = 10010;
        // The room id is unboxed here, so a null roomId throws.
        msg.arg1 = roomId;
        // The handler passes msg.arg2 != 99 to enterChatRoom, so 99 makes that flag false.
        msg.arg2 = 99;
        msg.obj = roomName;
        activity.handler.sendMessage(msg);
    }

    /**
     * @see com.valleren.lx.help.chatroom.ResultCallback#onError(com.valleren.net.LXHTTPException)
     */
    @Override
    public void onError(LXHTTPException e) {
        activity.handler.sendEmptyMessage(10018);
    }

    /**
     * @see com.valleren.lx.help.chatroom.ResultCallback#onCode(int)
     */
    @Override
    public void onCode(int code) {
        activity.handler.sendEmptyMessage(10009);
    }
}
