/*
 * Maps the outcomes of a room-create request started from the old-friend list to handler messages.
 * It matches OldFriendCreateRoomCallback, except that the success message also sets arg2.
 */
package com.valleren.lx.help.chatroom;

import android.os.Message;

import com.valleren.net.LXHTTPException;

/**
 * Sends create outcomes to the activity handler: 10009 for a result code, 10018 for an error, 10010
 * with the new room id.
 */
class OldFriendListCreateRoomCallback implements ResultCallback<Integer> {
	final ChatRoomOldFriendListAct activity;

	OldFriendListCreateRoomCallback(ChatRoomOldFriendListAct a) {
		this.activity = a;
	}

	public void onCode(int code) {
		// A result code and an error each become a bare message with no payload.
		this.activity.handler.sendEmptyMessage(10009);
	}

	public void onError(LXHTTPException e) {
		this.activity.handler.sendEmptyMessage(10018);
	}

	public void onResult(Integer roomId) {
		Message msg = new Message();
		msg.what = 10010;
		// For a result of 1234, the handler sees what 10010, arg1 1234 and arg2 99.
		msg.arg1 = roomId.intValue();
		// Every such message carries 99 in arg2.
		msg.arg2 = 99;
		// dispatchMessage runs handleMessage on the calling thread instead of queuing it.
		this.activity.handler.dispatchMessage(msg);
	}

}
