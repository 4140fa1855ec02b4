/*
 * Runnable that sets the message before it shows the settings screen's loading dialog, so the
 * dialog does not open with the earlier text.
 */
package com.valleren.lx.help.meetingroom;

/**
 * The settings' progress dialog shows with a message.
 */
final class ShowProgressRunnable implements Runnable {
	final CustomImSettingAct activity;
	final String message;

	ShowProgressRunnable(CustomImSettingAct activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		activity.loadingDialog.setMessage(message);
		activity.loadingDialog.show();
	}
}
