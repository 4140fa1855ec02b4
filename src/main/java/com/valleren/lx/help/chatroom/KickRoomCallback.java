package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;
import com.valleren.util.LogUtil;

/**
 * Reply to starting a kick vote in a chat room: success closes the list.
 */
class KickRoomCallback implements ResultCallback<Integer> {
	final ChatRoomMemberKickListAct activity;

	KickRoomCallback(ChatRoomMemberKickListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Integer result) {
		activity.handler.sendEmptyMessage(2);
		LogUtil.showToast(activity.context, "已发起投票");
		activity.finish();
	}

	@Override
	public void onCode(int code) {
		activity.handler.sendEmptyMessage(2);
		LogUtil.showToast(activity.context, "发起投票失败");
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(2);
		LogUtil.showNetError(activity.context);
	}
}
