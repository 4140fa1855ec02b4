/*
 * Dismisses the room screen's action menu only while it is showing, so running the task twice does
 * nothing more.
 */
package com.valleren.lx.help.meetingroom;

/**
 * Closes the queue menu.
 */
final class HideMenuTask implements Runnable {
	final CustomImConverDetailsAct activity;

	HideMenuTask(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.actionMenu.isShowing()) {
			activity.actionMenu.dismiss();
		}
	}
}
