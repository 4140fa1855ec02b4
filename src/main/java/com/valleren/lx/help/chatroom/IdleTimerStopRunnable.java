package com.valleren.lx.help.chatroom;

/**
 * Stops the activity's idle timer when run.
 */
class IdleTimerStopRunnable implements Runnable {
	final BottomBarTouchListener owner;

	IdleTimerStopRunnable(BottomBarTouchListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.stopIdleTimer();
	}
}
