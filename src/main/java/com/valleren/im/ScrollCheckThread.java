/*
 * Sends code 1010 to the activity handler, which runs one step of voice playback progress.
 */
package com.valleren.im;

class ScrollCheckThread extends Thread {
	final IMConverDetailsAct activity;

	ScrollCheckThread(IMConverDetailsAct act) {
		activity = act;
	}

	@Override
	public void run() {
		activity.handler
				.sendEmptyMessage(1010);
		super.run();
	}
}
