/*
 * Runnable for posting to the UI thread; it passes its message and the settings screen's loading
 * dialog to ViewUtils.dismissLoadingSucceeded.
 */
package com.valleren.lx.help.meetingroom;

import com.valleren.util.ViewUtils;

/**
 * The settings' progress dialog ends with a message.
 */
final class ShowMessageRunnable implements Runnable {
	final CustomImSettingAct activity;
	final String message;

	ShowMessageRunnable(CustomImSettingAct activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		ViewUtils.dismissLoadingSucceeded(message, activity.loadingDialog);
	}
}
