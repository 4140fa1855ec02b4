/*
 * UI task that shows the room screen's action menu only while the screen is active and the menu is
 * not already showing.
 */
package com.valleren.lx.help.meetingroom;

/**
 * Offers the queue choices: jump the queue, wait in it, or keep watching.
 */
final class ShowMenuTask implements Runnable {
	final CustomImConverDetailsAct activity;

	ShowMenuTask(CustomImConverDetailsAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.active && !activity.actionMenu.isShowing()) {
			activity.actionMenu.show();
		}
	}
}
