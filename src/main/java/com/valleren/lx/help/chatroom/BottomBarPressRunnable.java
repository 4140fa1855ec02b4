/*
 * Reaches the bar through the owning BottomBarTouchListener's activity field and calls
 * setRecordPressed.
 */
package com.valleren.lx.help.chatroom;

/**
 * Runs when the voice record starts: the record button shows its pressed look.
 */
class BottomBarPressRunnable implements Runnable {
	final BottomBarTouchListener owner;

	BottomBarPressRunnable(BottomBarTouchListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.setRecordPressed();
	}
}
