/*
 * Runnable that opens a chat room with the IM's sender, reading the sender's account id and name
 * when it runs.
 */
package com.valleren.lianxi;

import com.valleren.im.IM;
import com.valleren.util.CommonHelper;

class ImNotifyTask implements Runnable {
	final MainAct activity;
	final IM im;

	ImNotifyTask(MainAct activity, IM im) {
		this.activity = activity;
		this.im = im;
	}

	@Override
	public void run() {
		long fromAccount = im.getFromAccount();
		String fromName = im.getFromAccountName();

		CommonHelper.startChatByRoom(activity.activity, fromAccount, fromName);
	}
}
