/*
 * Maps the three outcomes of a room-create request on the old-friend create screen to handler
 * messages, so all follow-up work happens in the activity's handleMessage.
 */
package com.valleren.lx.help.chatroom;

import android.os.Message;

import com.valleren.net.LXHTTPException;

/**
 * Sends create outcomes: 10009 for a result code, 10018 for an error, 10010 with the new room id
 * in arg1.
 */
class OldFriendCreateRoomCallback implements ResultCallback<Integer> {
	final CreateChatRoomForOldFriendAct activity;

	OldFriendCreateRoomCallback(CreateChatRoomForOldFriendAct a) {
		this.activity = a;
	}

	public void onCode(int code) {
		this.activity.handler.sendEmptyMessage(10009);
	}

	public void onError(LXHTTPException e) {
		this.activity.handler.sendEmptyMessage(10018);
	}

	public void onResult(Integer result) {
		Message msg = new Message();
		msg.what = 10010;
		// arg2 stays 0 here, while OldFriendListCreateRoomCallback sets it to 99 for the same
		// message.
		msg.arg1 = result.intValue();
		// Runs the handler on the calling thread, not the handler's.
		this.activity.handler.dispatchMessage(msg);
	}

}
