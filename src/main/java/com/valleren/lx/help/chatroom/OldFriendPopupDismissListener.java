/*
 * Refreshes the activity's arrow indicator whenever the area popup closes, whatever closed it, so
 * the arrow follows the popup's state.
 */
package com.valleren.lx.help.chatroom;

import android.widget.PopupWindow;

/**
 * 弹出窗口的消失事件监听
 */
 class OldFriendPopupDismissListener implements PopupWindow.OnDismissListener {
	final ChatRoomOldFriendListAct activity;

	OldFriendPopupDismissListener(ChatRoomOldFriendListAct a) {
		this.activity = a;
	}

	public void onDismiss() {
		activity.updateArrow();
	}
}
