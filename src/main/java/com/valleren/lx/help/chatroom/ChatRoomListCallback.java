/*
 * Relays the room-list request outcome to the main list activity's handler. A code sends 10003, a
 * network error sends 10018, and a result is sent as message 10004 with the list in obj.
 */
package com.valleren.lx.help.chatroom;

import android.os.Message;
import android.util.Log;

import com.valleren.net.LXHTTPException;

import java.util.ArrayList;

class ChatRoomListCallback implements ResultCallback<ArrayList<ChatRoom>> {
	final ChatRoomMainListAct activity;

	ChatRoomListCallback(ChatRoomMainListAct a) {
		this.activity = a;
	}

	public void onCode(int code) {
		this.activity.handler.sendEmptyMessage(10003);
	}

	public void onError(LXHTTPException e) {
		this.activity.handler.sendEmptyMessage(10018);
	}

	public void onResult(ArrayList<ChatRoom> result) {
		Log.i("http", "onUpdateRoomList size" + result.size());
		Message msg = new Message();
		msg.what = 10004;
		msg.obj = result;
		this.activity.handler.sendMessage(msg);
	}
}
