package com.valleren.lx.help.chatroom;

import android.os.Message;

import com.valleren.net.LXHTTPException;

/**
 * Sends count outcomes to the activity handler: 10009 for a result code, 10018 for an error, 10010
 * for the count.
 */
class ChatRoomCountCallback implements ResultCallback<Integer> {
	final ChatRoomOldFriendListAct activity;

	ChatRoomCountCallback(ChatRoomOldFriendListAct a) {
		this.activity = a;
	}

	public void onCode(int code) {
		this.activity.handler.sendEmptyMessage(10009);
	}

	public void onError(LXHTTPException e) {
		this.activity.handler.sendEmptyMessage(10018);
	}

	public void onResult(Integer count) {
		Message msg = new Message();
		msg.what = 10010;
		msg.arg1 = count.intValue();
		// Every count message carries 99 in arg2.
		msg.arg2 = 99;
		// dispatchMessage runs handleMessage on the calling thread instead of queuing it.
		this.activity.handler.dispatchMessage(msg);
	}

}
