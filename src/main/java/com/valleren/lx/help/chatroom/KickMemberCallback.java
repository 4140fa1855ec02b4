/*
 * Turns the server reply to a kick request into feedback on the kick list activity. Every outcome
 * first sends handler message 2, pairing the message 1 that KickTopBarListener sends before
 * kickMember, and then shows a toast. A result shows the success text and finishes the activity, a
 * result code shows the failure text, and an exception shows the network-error toast.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;
import com.valleren.util.LogUtil;

/**
 * Reply to a direct kick in a queen meeting room: success closes the list. KickRoomCallback
 * reuses it with the texts of a kick vote.
 */
class KickMemberCallback implements ResultCallback<Integer> {
	final ChatRoomMemberKickListAct activity;
	private final String successText;
	private final String failText;

	KickMemberCallback(ChatRoomMemberKickListAct activity) {
		// Defaults to the direct-kick texts; the three-argument constructor lets a subclass swap
		// them.
		this(activity, "已踢出", "踢人失败");
	}

	KickMemberCallback(ChatRoomMemberKickListAct activity, String successText, String failText) {
		this.activity = activity;
		this.successText = successText;
		this.failText = failText;
	}

	@Override
	public void onResult(Integer result) {
		activity.handler.sendEmptyMessage(2);
		LogUtil.showToast(activity.context, successText);
		// The result value is never read; any result counts as success and closes the list.
		activity.finish();
	}

	@Override
	public void onCode(int code) {
		activity.handler.sendEmptyMessage(2);
		LogUtil.showToast(activity.context, failText);
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(2);
		LogUtil.showNetError(activity.context);
	}
}
