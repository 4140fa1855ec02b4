/*
 * Three-button top bar callback for the member grid screen; it keeps the activity only so it can
 * finish it.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
 * Only button 1 responds: it closes the member list.
 */
class MemberTopBarListener implements ThreeButtonListener {
	final ChatRoomMemberListAct activity;

	MemberTopBarListener(ChatRoomMemberListAct activity) {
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
	}
}
