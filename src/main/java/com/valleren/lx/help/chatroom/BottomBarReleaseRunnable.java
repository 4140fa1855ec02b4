/*
 * Reaches the bar through BottomBarTouchListener's activity field and calls setRecordNormal,
 * undoing the press runnable.
 */
package com.valleren.lx.help.chatroom;

/**
 * Runs when the voice record is released: the record button goes back to its normal look.
 */
class BottomBarReleaseRunnable implements Runnable {
	final BottomBarTouchListener owner;

	BottomBarReleaseRunnable(BottomBarTouchListener owner) {
		this.owner = owner;
	}

	public void run() {
		owner.activity.setRecordNormal();
	}
}
