/*
 * Relays the old-friend room-list request outcome to the main list activity's handler. A code
 * sends 10005, a network error sends 10018, and a result sends 10006 with the list in obj.
 */
package com.valleren.lx.help.chatroom;

import android.os.Message;

import com.valleren.net.LXHTTPException;

import java.util.ArrayList;

class OldFriendRoomListCallback implements ResultCallback<ArrayList<ChatRoom>> {
	final ChatRoomMainListAct activity;

	OldFriendRoomListCallback(ChatRoomMainListAct a) {
		this.activity = a;
	}

	public void onCode(int code) {
		this.activity.handler.sendEmptyMessage(10005);
	}

	public void onError(LXHTTPException e) {
		this.activity.handler.sendEmptyMessage(10018);
	}

	public void onResult(ArrayList<ChatRoom> result) {
		Message msg = new Message();
		msg.what = 10006;
		msg.obj = result;
		this.activity.handler.sendMessage(msg);
	}
}
