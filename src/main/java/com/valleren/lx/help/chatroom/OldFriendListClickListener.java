/*
 * Opens the area drop-down on click. When city data is already loaded, the popup shows at once;
 * otherwise the city list is loaded first and a refresh task shows the popup afterward. The arrow
 * indicator is updated in both cases.
 */
package com.valleren.lx.help.chatroom;

import android.view.View;

/**
 * 地区选择栏的点击事件
 */
  class OldFriendListClickListener implements View.OnClickListener {
	  final ChatRoomOldFriendListAct activity;

	OldFriendListClickListener(ChatRoomOldFriendListAct a) {
		this.activity = a;
	}

	public void onClick(View v) {
		activity.areaSelector.showCityLists();
		if (activity.areaSelector.isDataLoaded()) {
			activity.popupWindow.showAsDropDown(activity.selectAreaParent);
		} else {
			OldFriendListRefreshTask refreshTask = new OldFriendListRefreshTask(this);
			activity.loadCityList(refreshTask, false);
		}

		activity.updateArrow();
	}

}
