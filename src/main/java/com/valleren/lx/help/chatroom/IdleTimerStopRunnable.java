package com.valleren.lx.help.chatroom;

/**
 * Runs when the voice record is released: the record button goes back to its normal look.
 */
class IdleTimerStopRunnable implements Runnable {
	final BottomBarTouchListener owner;

	IdleTimerStopRunnable(BottomBarTouchListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.setRecordNormal();
	}
}
