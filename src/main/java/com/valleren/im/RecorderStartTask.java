package com.valleren.im;

/**
 * Opens the keyboard of the bottom bar when run.
 */
class RecorderStartTask implements Runnable {
	final IMConverDetailsAct activity;

	RecorderStartTask(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.bottomBar.toggleKeyboard(true);
	}
}
