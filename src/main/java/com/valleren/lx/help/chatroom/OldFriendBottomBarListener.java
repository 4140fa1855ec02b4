/*
 * Title bar buttons for the old-friend room list: the first closes the activity, the third hands
 * off to the activity's right-button action, and the second is ignored.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;

import com.valleren.view.TopBarListener;

/**
 * 标题栏按钮监听
 */
 class OldFriendBottomBarListener implements TopBarListener {

	final ChatRoomOldFriendListAct activity;

	OldFriendBottomBarListener(ChatRoomOldFriendListAct a) {
		this.activity = a;
	}

	public void onButton1Click(View v) {
		activity.finish();
	}

	public void onButton2Click(View v) {
	}

	public void onButton3Click(View v) {
		activity.onTopBarRightClick();
	}

}
