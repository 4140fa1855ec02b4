/*
 * After a city is picked, updates the area text, reloads the room list, then closes the popup. The
 * picked province and city are not read here.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.view.OnCitySelectedListener;

/**
 * 城市选择窗口的选择回调
 */
class OldFriendPopupCallback implements OnCitySelectedListener {
	final ChatRoomOldFriendListAct activity;

	OldFriendPopupCallback(ChatRoomOldFriendListAct a) {
		this.activity = a;
	}

	public void onCitySelected(String province, String city) {
		activity.updateAreaText(true);
		activity.refreshList();
		activity.popupWindow.dismiss();
	}
}
