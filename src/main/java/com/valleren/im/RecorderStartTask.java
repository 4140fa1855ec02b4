package com.valleren.im;

/**
 * Marks the bottom bar as active when run.
 */
class RecorderStartTask implements Runnable {
	final IMConverDetailsAct activity;

	RecorderStartTask(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.bottomBar.setActive(true);
	}
}
