package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;
import com.valleren.util.LogUtil;

/**
 * Reply to a direct kick in a queen meeting room: success closes the list.
 */
class KickMemberCallback implements ResultCallback<Integer> {
	final ChatRoomMemberKickListAct activity;

	KickMemberCallback(ChatRoomMemberKickListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Integer result) {
		activity.handler.sendEmptyMessage(2);
		LogUtil.showToast(activity.context, "已踢出");
		activity.finish();
	}

	@Override
	public void onCode(int code) {
		activity.handler.sendEmptyMessage(2);
		LogUtil.showToast(activity.context, "踢人失败");
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(2);
		LogUtil.showNetError(activity.context);
	}
}
