/*
 * A runnable posted to the room screen. A null or empty message is skipped, so callers may pass
 * either without a check.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.util.LogUtil;

/**
 * Shows a short message on the room screen.
 */
final class ToastTask implements Runnable {
	final CustomImConverDetailsAct activity;
	final String msg;

	ToastTask(CustomImConverDetailsAct activity, String msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		if (msg != null && msg.length() > 0) {
			LogUtil.showToast(activity, msg);
		}
	}
}
