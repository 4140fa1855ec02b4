/*
 * Posts one countdown tick (101000) to RegAlienAct1's handler, which lowers the counter once per
 * tick.
 */
package com.valleren.register;

class CountdownRunnable implements Runnable {

	final RegAlienAct1 activity;

	CountdownRunnable(RegAlienAct1 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(101000);
	}

}
