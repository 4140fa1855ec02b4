/*
 * Receives the create-room outcome and passes it to the activity's handler as messages, or as a
 * posted runnable for a duplicate-room status.
 */
package com.valleren.lx.help.queenmeetingroom;

import android.os.Message;

import com.valleren.lx.help.chatroom.ResultCallback;
import com.valleren.net.LXHTTPException;

class CreateRoomListener implements ResultCallback<Integer> {
	final QueenMeetingRoomMainListAct activity;
	final String roomName;
	CreateRoomListener(QueenMeetingRoomMainListAct activity,String roomName){
		this.activity = activity;
		this.roomName = roomName;
	}
	@Override
	public void onResult(Integer result) {
		Message msg = new Message();
		msg.what = 10010;
		msg.arg1 = result;
		msg.arg2 = 99;
		msg.obj = roomName;
		// The new id is stored before the message is sent, so the handler already sees the queen
		// room when it runs.
		QueenMeetingRoomApi.setQueenRoomId(result);
		activity.handler.sendMessage(msg);
	}
	@Override
	public void onCode(int result) {
		// Status -2 shows the duplicate-creation tip; every other non-positive status becomes
		// message 10009.
		if (result == -2) {
			activity.handler.post(new ShowDuplicateCreateRunnable(this));
		} else {
			activity.handler.sendEmptyMessage(10009);
		}
	}
	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(10018);
	}
}
