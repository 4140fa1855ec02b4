/*
 * Receives the member groups for the kick list, keeps only the first group and resets the
 * selection. Every outcome ends with handler message 2, whether the reply succeeds, fails with a
 * code or errors.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;
import com.valleren.util.LogUtil;

import java.util.ArrayList;

/**
 * Fills the kick list with the members who are in the chat (group 0) and closes the loading
 * dialog.
 */
class MemberLoadCallback implements ResultCallback<ArrayList<ArrayList<ChatRoomMember>>> {
	final ChatRoomMemberKickListAct activity;

	MemberLoadCallback(ChatRoomMemberKickListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ArrayList<ArrayList<ChatRoomMember>> result) {
		// A null result is how AllPersonsErrorListener reports a network failure.
		if (result == null) {
			activity.handler.sendEmptyMessage(2);
			LogUtil.showNetError(activity.context);
			return;
		}
		// Cleared and refilled in place rather than replaced, so every holder of this list object
		// sees the new members.
		activity.memberList.clear();
		// An empty result leaves the list empty.
		if (!result.isEmpty()) {
			activity.memberList.addAll(result.get(0));
		}
		// The old index could now point at a different member, so the selection is cleared in both
		// the activity and the adapter before the redraw.
		activity.checkPosition = -1;
		activity.adapter.setSelectedPosition(-1);
		activity.adapter.notifyDataSetChanged();
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onCode(int code) {
		activity.handler.sendEmptyMessage(2);
		LogUtil.showToast(activity.context, "获取成员失败");
	}

	@Override
	public void onError(LXHTTPException e) {
		activity.handler.sendEmptyMessage(2);
		LogUtil.showNetError(activity.context);
	}
}
