/*
 * TimerTask that advances a CommonProgressBar by one tick each time it runs.
 */
package com.valleren.view;

import java.util.TimerTask;

class ProgressTask extends TimerTask {

	final CommonProgressBar bar;

	ProgressTask(CommonProgressBar bar) {
		super();
		this.bar = bar;
	}

	@Override
	public void run() {
		bar.tick();
	}

}
