/*
 * Passes true to toggleKeyboard; as a Runnable, it can be posted to run later.
 */
package com.valleren.im;

/**
 * Opens the keyboard of the bottom bar when run.
 */
class BottomBarKeyboardTask implements Runnable {
	final IMConverDetailsAct activity;

	BottomBarKeyboardTask(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.bottomBar.toggleKeyboard(true);
	}
}
