/*
 * Top bar of the kick list. Button 3 checks that checkPosition indexes memberList, then sends
 * message 1 and calls kickMember with that member's user id.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;

import com.valleren.util.LogUtil;
import com.valleren.view.ThreeButtonListener;

/**
 * Button 1 closes the list; button 3 ("完成") kicks the selected member.
 */
class KickTopBarListener implements ThreeButtonListener {
	final ChatRoomMemberKickListAct activity;

	KickTopBarListener(ChatRoomMemberKickListAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View v) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View v) {
	}

	@Override
	public void onButton3Click(View v) {
		// Covers the -1 set after each load and an index past the end; for example, checkPosition
		// 5 with 3 members shows the prompt instead of throwing.
		if (activity.checkPosition < 0 || activity.checkPosition >= activity.memberList.size()) {
			LogUtil.showToast(activity.context, "请选择要踢的对象");
			return;
		}
		// Message 1 goes out before the request, so the message 2 that KickMemberCallback sends
		// always follows it.
		activity.handler.sendEmptyMessage(1);
		activity.kickMember(activity.memberList.get(activity.checkPosition).getUserId());
	}
}
