/*
 * Posted after a successful greeting; it marks the window's result as OK and closes the window.
 */
package com.valleren.flower;

import android.app.Activity;

class SayHelloFinishTask implements Runnable {
	final SayHelloHandler handler;

	SayHelloFinishTask(SayHelloHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.window.setResult(Activity.RESULT_OK);
		handler.window.finish();
	}
}
