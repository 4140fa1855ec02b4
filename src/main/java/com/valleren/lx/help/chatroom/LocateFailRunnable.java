/*
 * Ends both the loading dialog and the room list's pull-to-refresh, so neither stays up when no
 * location arrives, then shows the failure toast.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;

/**
 * Locating failed: closes the loading dialog and says so.
 */
class LocateFailRunnable implements Runnable {
	final ChatRoomMainListAct activity;

	LocateFailRunnable(ChatRoomMainListAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CommonHelper.dismissDialog(activity.loadingDialog);
		activity.chatRoomList.onRefreshComplete();
		LogUtil.showToast(activity.context, "定位失败");
	}
}
