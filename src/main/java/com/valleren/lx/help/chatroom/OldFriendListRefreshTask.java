/*
 * Runs after the city list loads: restores the saved area and its text, closes the loading dialog,
 * then shows the area popup below the selector.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.util.CommonHelper;

class OldFriendListRefreshTask implements Runnable {
	final OldFriendListClickListener parent;

	OldFriendListRefreshTask(OldFriendListClickListener parent) {
		this.parent = parent;
	}

	public void run() {
		parent.activity.restoreArea();
		parent.activity.updateAreaText(false);
		CommonHelper.dismissDialog(parent.activity.loadingDialog);
		parent.activity.popupWindow.showAsDropDown(parent.activity.selectAreaParent);
	}
}
