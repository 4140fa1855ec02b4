/*
 * Receives the member groups for the member grid activity. Each outcome sends handler message 1,
 * so the grid refreshes and the pull-to-refresh ends. A result replaces memberGroups whole rather
 * than merging into it.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;
import com.valleren.util.LogUtil;

import java.util.ArrayList;

/**
 * Stores the member groups (in, wait, observe) and lets the handler refresh the grid; a failure
 * keeps the groups and still ends the pull-to-refresh through the same message.
 */
class MemberRequestCallback implements ResultCallback<ArrayList<ArrayList<ChatRoomMember>>> {
	final ChatRoomMemberListAct activity;

	MemberRequestCallback(ChatRoomMemberListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ArrayList<ArrayList<ChatRoomMember>> result) {
		// A null result is how AllPersonsErrorListener reports a network failure.
		if (result == null) {
			LogUtil.showNetError(activity.context);
		} else {
			activity.memberGroups = result;
		}
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onCode(int code) {
		// A result code shows no toast, unlike the null-result and error paths.
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	public void onError(LXHTTPException e) {
		LogUtil.showNetError(activity.context);
		activity.handler.sendEmptyMessage(1);
	}
}
