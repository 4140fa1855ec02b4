/*
 * Maps the create-room title bar buttons: the first closes the activity, the third submits the new
 * room through the activity, and the second does nothing.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;

import com.valleren.view.TopBarListener;

class CreateRoomBottomBarListener implements TopBarListener {
	final CreateChatRoomForOldFriendAct activity;

	CreateRoomBottomBarListener(CreateChatRoomForOldFriendAct a) {
		this.activity = a;
	}

	public void onButton1Click(View v) {
		activity.finish();
	}

	public void onButton2Click(View v) {
	}

	/**
	 * 提交
	 */
	public void onButton3Click(View v) {
		activity.submitCreate();
	}
}
