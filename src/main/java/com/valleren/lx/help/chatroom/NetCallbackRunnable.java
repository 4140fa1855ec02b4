/*
 * Posted to the UI handler on a request error. It runs the stored success action if the callback
 * was built as successful; otherwise it shows a failure message in the loading dialog.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.util.CommonHelper;

class NetCallbackRunnable implements Runnable {
	final OldFriendNetCallback callback;

	NetCallbackRunnable(OldFriendNetCallback callback) {
		this.callback = callback;
	}

	public void run() {
		if (this.callback.success) {
			this.callback.onSuccess.run();
		} else {
			CommonHelper.showDialogCentered("获取失败", this.callback.activity.loadingDialog);
		}
	}
}
